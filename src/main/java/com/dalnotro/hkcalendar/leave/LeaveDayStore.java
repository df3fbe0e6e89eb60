package com.dalnotro.hkcalendar.leave;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stored leave dates, "yyyy-MM-dd" in date order; an entry may be tagged with the day's select
 * status, as "yyyy-MM-dd:false".
 */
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

  /**
   * Keeps the entry's date, or drops it where the entry is tagged as not selected.
   */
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
    Set<String> days = getDays();
    days.remove(entry.split(":")[0]);
    save(days);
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
