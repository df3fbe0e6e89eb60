package com.dalnotro.hkcalendar.leave;

import android.content.Context;
import android.content.SharedPreferences;

import lib.common.utils.helper.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AnnualLeaveManager
{
  private final SharedPreferences prefs;
  private final LeaveDayStore leaveDayStore;

  public AnnualLeaveManager(Context context)
  {
    prefs = PrefsUtil.getPrefs(context);
    leaveDayStore = new LeaveDayStore(prefs);
  }

  public int getAnnualLeaveDays()
  {
    return prefs.getInt("ANNUAL_LEAVE_DAYS", 7);
  }

  public void setAnnualLeaveDays(int days)
  {
    prefs.edit().putInt("ANNUAL_LEAVE_DAYS", days).apply();
  }

  public Boolean getSatIsHoliday()
  {
    return prefs.contains("SAT_IS_HOLIDAY") ? prefs.getBoolean("SAT_IS_HOLIDAY", false) : null;
  }

  public void setSatIsHoliday(boolean satIsHoliday)
  {
    prefs.edit().putBoolean("SAT_IS_HOLIDAY", satIsHoliday).apply();
  }

  public LeaveDayStore getLeaveDayStore()
  {
    return leaveDayStore;
  }

  public Set<String> getSelectedDays()
  {
    return leaveDayStore.getDays();
  }

  public List<String> getUsedDays()
  {
    return new ArrayList<>(leaveDayStore.getDays());
  }

  public int getLeftDays()
  {
    return getAnnualLeaveDays() - getUsedDays().size();
  }
}
