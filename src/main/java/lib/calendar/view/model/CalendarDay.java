/*
 * An immutable date with a selection flag and a 1-based month. It formats itself as yyyy-MM-dd and
 * looks up festivals in FestivalRepository, using either the solar month and day or the Chinese
 * lunar month and day of the same date.
 */
package lib.calendar.view.model;

import android.icu.util.ChineseCalendar;

import lib.calendar.view.data.FestivalRepository;

import java.util.GregorianCalendar;

public final class CalendarDay
{
  public final int year;
  public final int month;
  public final int day;
  public final boolean selected;

  public CalendarDay(int year, int month, int day, boolean selected)
  {
    this.year = year;
    this.month = month;
    this.day = day;
    this.selected = selected;
  }

  public String getSolarDateString()
  {
    return String.format("%04d-%02d-%02d", year, month, day);
  }

  public String getSolarDateWithSelectStatus()
  {
    // Gives strings such as "2020-01-02:true", the entry form that AnnualLeaveManager's store
    // parses.
    return getSolarDateString() + ":" + selected;
  }

  public Festival getSolarFestival()
  {
    return FestivalRepository.getFestival("solar", month, day);
  }

  public Festival getLunarFestival()
  {
    // GregorianCalendar takes a 0-based month, hence month - 1.
    ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
    // Days in a leap lunar month get no lunar festival, so a repeated month number doesn't repeat
    // the festival.
    return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? null : FestivalRepository.getFestival("lunar",
        lunar.get(ChineseCalendar.MONTH) + 1, lunar.get(ChineseCalendar.DAY_OF_MONTH));
  }
}
