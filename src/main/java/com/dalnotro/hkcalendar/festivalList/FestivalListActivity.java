/*
 * Builds a plain text list of the festivals in the year given by the integer resource. It walks
 * each Gregorian day of that year and asks CalendarDay for the solar and lunar festival of that
 * day. Each hit becomes a line "yyyy-MM-dd name", and a day with both kinds gets two lines, solar
 * first.
 */
package com.dalnotro.hkcalendar.festivalList;

import android.os.Bundle;
import android.widget.TextView;

import com.dalnotro.hkcalendar.base.BaseActivity;
import com.dalnotro.hkcalendar.year2020.R;

import lib.calendar.view.model.*;

import java.util.*;

public final class FestivalListActivity extends BaseActivity
{
  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    int year = getResources().getInteger(R.integer.year);
    StringBuilder festivals = new StringBuilder();
    // Month 0 is January; the loop ends when add rolls the date past 31 December into the next
    // year.
    for (Calendar date = new GregorianCalendar(year, 0, 1); date.get(Calendar.YEAR) == year; date.add(Calendar.DATE, 1))
    {
      CalendarDay day = new CalendarDay(year, date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), false);
      for (Festival festival : new Festival[] {day.getSolarFestival(), day.getLunarFestival()})
      {
        if (festival != null)
        {
          festivals.append(day.getSolarDateString()).append(' ').append(festival.name).append('\n');
        }
      }
    }
    TextView list = new TextView(this);
    list.setText(festivals);
    setContentView(list);
  }
}
