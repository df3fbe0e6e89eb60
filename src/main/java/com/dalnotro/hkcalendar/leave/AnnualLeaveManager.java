/*
 * Keeps the leave settings in the shared "prefs" file: the yearly allowance (default 7), an
 * optional Saturday-is-holiday flag, and the set of chosen leave dates under LEAVE_DAYS. The inner
 * store writes that set. The getters read it from preferences on every call, so no copy is held in
 * memory between calls.
 */
package com.dalnotro.hkcalendar.leave;

import android.content.*;

import lib.common.utils.helper.PrefsUtil;

import java.util.*;

public final class AnnualLeaveManager
{
  private final SharedPreferences prefs;
  private final LeaveDayStore leaveDayStore = new LeaveDayStore();

  public AnnualLeaveManager(Context context)
  {
    prefs = PrefsUtil.getPrefs(context);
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
    // Returns null when the flag was never saved, so callers can tell unset from false.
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
    // The copy into a TreeSet gives callers the dates in sorted order and keeps their changes away
    // from the set that SharedPreferences returned.
    return new TreeSet<>(prefs.getStringSet("LEAVE_DAYS", new TreeSet<String>()));
  }

  public List<String> getUsedDays()
  {
    return new ArrayList<>(getSelectedDays());
  }

  public int getLeftDays()
  {
    // Nothing clamps this, so more saved dates than allowed gives a negative count; 7 allowed and
    // 2 saved gives 5.
    return getAnnualLeaveDays() - getUsedDays().size();
  }

  // An entry tagged not selected, "yyyy-MM-dd:false", drops its date.
  public final class LeaveDayStore
  {
    public void add(String entry)
    {
      // Keeps the part before the first colon, so "2020-01-02:true" and a bare "2020-01-02" both
      // give the date.
      String date = entry.split(":")[0];
      Set<String> days = getSelectedDays();
      days.remove(date);
      // Removing first makes a repeated add harmless; only an entry ending in ":false" leaves the
      // date out.
      if (!entry.endsWith(":false"))
      {
        days.add(date);
      }
      prefs.edit().putStringSet("LEAVE_DAYS", days).apply();
    }

    public void remove(String entry)
    {
      add(entry.split(":")[0] + ":false");
    }

    public void clear()
    {
      prefs.edit().remove("LEAVE_DAYS").apply();
    }
  }
}
