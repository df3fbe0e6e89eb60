package com.dalnotro.hkcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalnotro.hkcalendar.festivalList.FestivalListActivity;
import com.dalnotro.hkcalendar.leave.AnnualLeaveManager;
import com.dalnotro.hkcalendar.leave.LeaveDayStore;
import com.dalnotro.hkcalendar.year2020.R;

import lib.calendar.view.model.CalendarDay;
import lib.common.utils.helper.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest
{
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  private void start()
  {
    controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
    activity = controller.get();
  }

  private String text(int id)
  {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private ViewPager pager()
  {
    return (ViewPager) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
  }

  private View cell(String date)
  {
    for (int p = 0; p < pager().getChildCount(); p++)
    {
      ViewGroup grid = (ViewGroup) pager().getChildAt(p);
      for (int i = 0; i < grid.getChildCount(); i++)
      {
        CalendarDay day = (CalendarDay) grid.getChildAt(i).getTag();
        if (day != null && day.getSolarDateString().equals(date))
        {
          return grid.getChildAt(i);
        }
      }
    }
    return null;
  }

  private Intent menu(int id)
  {
    activity.onOptionsItemSelected(new RoboMenuItem(id));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test public void startsOnJanuaryWithFestivals()
  {
    start();
    assertEquals("January 2020", activity.getTitle());
    assertEquals("Days left: 7", text(R.id.leftDays));
    cell("2020-01-01").performLongClick();
    assertEquals("New Year's Day", text(R.id.hint));
  }

  @Test public void pagingChangesTitle()
  {
    start();
    pager().setCurrentItem(1);
    assertEquals("February 2020", activity.getTitle());
  }

  @Test public void tapTogglesDayAndSurvivesRestart()
  {
    start();
    cell("2020-01-02").performClick();
    assertEquals("Used days: 2020-01-02", text(R.id.usedDays));
    assertEquals("Days left: 6", text(R.id.leftDays));
    cell("2020-01-02").performClick();
    assertEquals("Days left: 7", text(R.id.leftDays));
    cell("2020-01-03").performClick();
    cell("2020-01-02").performClick();
    start();
    assertEquals("Used days: 2020-01-02, 2020-01-03", text(R.id.usedDays));
    assertEquals(0xFF00FFFF, ((ColorDrawable) cell("2020-01-03").getBackground()).getColor());
  }

  @Test public void leaveDaysField()
  {
    start();
    cell("2020-01-02").performClick();
    TextView field = (TextView) activity.findViewById(R.id.annualLeaveDays);
    field.setText("10");
    assertEquals("Days left: 9", text(R.id.leftDays));
    field.setText("");
    assertEquals("Days left: 9", text(R.id.leftDays));
  }

  @Test public void longPressShowsFestivalAndDropsDay()
  {
    start();
    pager().setCurrentItem(9);
    cell("2020-10-01").performClick();
    cell("2020-10-01").performLongClick();
    assertEquals("National Day", text(R.id.hint));
    assertEquals("Days left: 7", text(R.id.leftDays));
  }

  @Test public void saturdayIsHoliday()
  {
    start();
    assertEquals(0xFFFF0000, ((TextView) cell("2020-01-04")).getCurrentTextColor());
    RoboMenuItem item = new RoboMenuItem(R.id.sat_is_holiday);
    item.setChecked(true);
    activity.onOptionsItemSelected(item);
    assertEquals(0xFF000000, ((TextView) cell("2020-01-04")).getCurrentTextColor());
    start();
    assertEquals(false, new AnnualLeaveManager(activity).getSatIsHoliday());
    assertEquals(0xFF000000, ((TextView) cell("2020-01-04")).getCurrentTextColor());
  }

  @Test public void removeAllDays()
  {
    start();
    cell("2020-01-02").performClick();
    menu(R.id.remove_all_days);
    assertEquals("Used days: ", text(R.id.usedDays));
    assertEquals("Days left: 7", text(R.id.leftDays));
  }

  @Test public void viewAllFestivalsListsThemOnSolarDates()
  {
    start();
    Intent intent = menu(R.id.view_all_festivals);
    ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(FestivalListActivity.class, intent).setup().get()
        .findViewById(android.R.id.content)).getChildAt(0);
    String items = "";
    for (int i = 0; i < list.getAdapter().getCount(); i++)
    {
      items += list.getAdapter().getItem(i) + "\n";
    }
    assertTrue(items.contains("2020-01-25 Lunar New Year's Day\n"));
    assertTrue(items.contains("2020-10-01 National Day\n2020-10-01 Mid-Autumn Festival\n"));
    assertTrue(items.contains("2020-04-30 Buddha's Birthday\n2020-05-01"));
    assertTrue(!items.contains("2020-05-30"));
  }

  @Test public void storeIntents()
  {
    start();
    assertEquals("market://details?id=com.dalnotro.hkcalendar.year2020", menu(R.id.comment_app).getDataString());
    assertEquals("market://search?q=pub:Dalnotro", menu(R.id.try_other_apps).getDataString());
  }

  @Test public void interstitialAtMostOnceIn15Minutes()
  {
    start();
    long now = System.currentTimeMillis();
    PrefsUtil.putLong(activity, "ADS_LAST_TIME_STAMP", now - 14 * 60 * 1000);
    controller.pause().resume();
    assertEquals(now - 14 * 60 * 1000, PrefsUtil.getLong(activity, "ADS_LAST_TIME_STAMP", 0));
    PrefsUtil.putLong(activity, "ADS_LAST_TIME_STAMP", now - 16 * 60 * 1000);
    controller.pause().resume();
    assertTrue(PrefsUtil.getLong(activity, "ADS_LAST_TIME_STAMP", 0) >= now);
  }

  @Test public void commentPromptAfter24Hours()
  {
    start();
    assertNull(ShadowDialog.getLatestDialog());
    PrefsUtil.putLong(activity, "COMMENT_LAST_TIME_STAMP", System.currentTimeMillis() - 25 * 60 * 60 * 1000);
    start();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("market://details?id=com.dalnotro.hkcalendar.year2020",
        shadowOf(activity).getNextStartedActivity().getDataString());
    ShadowDialog.reset();
    start();
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test public void storeKeepsPlainAndTaggedDates()
  {
    LeaveDayStore store = new AnnualLeaveManager(org.robolectric.RuntimeEnvironment.getApplication()).getLeaveDayStore();
    store.add("2020-01-02");
    store.add("2020-01-02:true");
    store.add("2020-01-03");
    store.add("2020-01-03:false");
    store.add("2020-01-04:true");
    store.remove("2020-01-04:false");
    assertEquals(Arrays.asList("2020-01-02"), new AnnualLeaveManager(org.robolectric.RuntimeEnvironment.getApplication()).getUsedDays());
  }
}
