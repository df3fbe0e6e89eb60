package com.dalnotro.hkcalendar.festivalList;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalnotro.hkcalendar.base.BaseActivity;
import com.dalnotro.hkcalendar.year2020.R;

import lib.calendar.view.model.CalendarDay;
import lib.calendar.view.model.Festival;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class FestivalListActivity extends BaseActivity
{
  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    int year = getResources().getInteger(R.integer.year);
    List<String> festivals = new ArrayList<>();
    for (Calendar date = new GregorianCalendar(year, 0, 1); date.get(Calendar.YEAR) == year; date.add(Calendar.DATE, 1))
    {
      CalendarDay day = new CalendarDay(year, date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE), false);
      for (Festival festival : new Festival[] {day.getSolarFestival(), day.getLunarFestival()})
      {
        if (festival != null)
        {
          festivals.add(day.getSolarDateString() + " " + festival.name);
        }
      }
    }
    ListView list = new ListView(this);
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, festivals));
    setContentView(list);
  }
}
