package com.dalnotro.hkcalendar.leave;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

// Entries are "yyyy-MM-dd", or tagged with the day's select status: "yyyy-MM-dd:false" drops the date.
public final class LeaveDayStore
{
  private final SharedPreferences prefs;

  LeaveDayStore(SharedPreferences prefs)
  {
    this.prefs = prefs;
  }

  Set<String> getDays()
  {
    return new TreeSet<>(prefs.getStringSet("LEAVE_DAYS", Collections.<String>emptySet()));
  }

  public void add(String entry)
  {
    Set<String> days = getDays();
    days.remove(entry.split(":")[0]);
    if (!entry.endsWith(":false"))
    {
      days.add(entry.split(":")[0]);
    }
    save(days);
  }

  public void remove(String entry)
  {
    add(entry.split(":")[0] + ":false");
  }

  public void clear()
  {
    save(Collections.<String>emptySet());
  }

  private void save(Set<String> days)
  {
    prefs.edit().putStringSet("LEAVE_DAYS", days).apply();
  }
}
