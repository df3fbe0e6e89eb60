/*
 * Robolectric tests drive MainActivity through its views and menu for the year 2020. They check
 * page titles, leave-day toggling and saving, the Saturday colour flag, festival lookups, store
 * intents, and the timing of the ads and of the comment prompt. Calling start() again builds a new
 * activity, much like a restart. Preferences stay in place within a test, so the new activity sees
 * the saved state.
 */
package com.dalnotro.hkcalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalnotro.hkcalendar.festivalList.FestivalListActivity;
import com.dalnotro.hkcalendar.year2020.R;

import lib.calendar.view.model.CalendarDay;
import lib.common.utils.helper.PrefsUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest
{
  private MainActivity activity;

  @Before public void start()
  {
    ShadowDialog.reset();
    activity = Robolectric.setupActivity(MainActivity.class);
  }

  private CharSequence text(int id)
  {
    return activity.<TextView>findViewById(id).getText();
  }

  private ViewPager pager()
  {
    // The pager is the container's second child.
    return (ViewPager) activity.<ViewGroup>findViewById(R.id.container).getChildAt(1);
  }

  private TextView cell(final String date)
  {
    // findViewWithTag calls equals on this object against each view's tag, so it matches the cell
    // whose CalendarDay falls on that 2020 date.
    return pager().findViewWithTag(new Object()
    {
      @Override public boolean equals(Object tag)
      {
        return tag instanceof CalendarDay && ((CalendarDay) tag).getSolarDateString().equals("2020-" + date);
      }
    });
  }

  private Intent menu(int id)
  {
    // The menu item is passed checked, so a toggle reads as on; the method returns the next
    // started intent, or null.
    activity.onOptionsItemSelected(new RoboMenuItem(id).setChecked(true));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test public void startsOnJanuaryAndPagesMonths()
  {
    assertEquals("January 2020", activity.getTitle());
    pager().setCurrentItem(1);
    assertEquals("February 2020", activity.getTitle());
  }

  @Test public void tapTogglesDayAndSurvivesRestart()
  {
    cell("01-02").performClick();
    // The default of 7 minus one selected day.
    assertEquals("Days left: 6", text(R.id.leftDays));
    cell("01-02").performClick();
    cell("01-03").performClick();
    // The restart reloads from preferences; 01-02 was toggled twice, so only 01-03 remains.
    start();
    assertEquals("Used days: 2020-01-03", text(R.id.usedDays));
  }

  @Test public void leaveDaysField()
  {
    TextView field = activity.findViewById(R.id.annualLeaveDays);
    field.setText("10");
    // Clearing the field keeps the last value, 10, rather than resetting the allowance.
    field.setText("");
    assertEquals("Days left: 10", text(R.id.leftDays));
  }

  @Test public void longPressShowsSolarFestivalAndDropsDay()
  {
    // Page 9 is October 2020.
    pager().setCurrentItem(9);
    cell("10-01").performClick();
    // The long press drops the date that the click added, which brings the count back to 7.
    cell("10-01").performLongClick();
    assertEquals("National Day", text(R.id.hint));
    assertEquals("Days left: 7", text(R.id.leftDays));
  }

  @Test public void saturdayIsHolidayUntilToggled()
  {
    // 4 January 2020 is a Saturday, red by default.
    assertEquals(Color.RED, cell("01-04").getCurrentTextColor());
    menu(R.id.sat_is_holiday);
    assertEquals(Color.BLACK, cell("01-04").getCurrentTextColor());
    start();
    assertEquals(Color.BLACK, cell("01-04").getCurrentTextColor());
  }

  @Test public void removeAllDays()
  {
    cell("01-02").performClick();
    menu(R.id.remove_all_days);
    assertEquals("Days left: 7", text(R.id.leftDays));
    cell("01-02").performClick();
    assertEquals("Days left: 6", text(R.id.leftDays));
  }

  @Test public void festivalListSkipsLeapMonths()
  {
    // The menu's intent starts the list activity, whose content view holds the TextView.
    String festivals = ((TextView) Robolectric.buildActivity(FestivalListActivity.class, menu(R.id.view_all_festivals))
        .setup().get().<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getText().toString();
    // A lunar festival appears once, even in a year with a leap lunar month.
    assertTrue(festivals.contains("2020-04-30 Buddha's Birthday\n2020-05-01 Labour Day\n2020-06-25"));
    // On a shared day the solar line comes before the lunar one.
    assertTrue(festivals.contains("2020-10-01 National Day\n2020-10-01 Mid-Autumn Festival\n"));
  }

  @Test public void storeIntents()
  {
    assertEquals("market://details?id=com.dalnotro.hkcalendar.year2020", menu(R.id.comment_app).getDataString());
    assertEquals("market://search?q=pub:Dalnotro", menu(R.id.try_other_apps).getDataString());
  }

  @Test public void interstitialAtMostOnceIn15Minutes()
  {
    // A stamp 14 minutes old is inside the window and stays; at 16 minutes a new ad is due and the
    // stamp moves forward.
    long shown = System.currentTimeMillis() - 14 * 60 * 1000;
    PrefsUtil.putLong(activity, "ADS_LAST_TIME_STAMP", shown);
    activity.onResume();
    assertEquals(shown, PrefsUtil.getLong(activity, "ADS_LAST_TIME_STAMP", 0));
    PrefsUtil.putLong(activity, "ADS_LAST_TIME_STAMP", shown - 2 * 60 * 1000);
    activity.onResume();
    assertTrue(PrefsUtil.getLong(activity, "ADS_LAST_TIME_STAMP", 0) > shown);
  }

  @Test public void commentPromptAfter24Hours()
  {
    // Tries the negative button, then the positive one; after either, a restart shows no prompt.
    for (int button : new int[] {android.R.id.button2, android.R.id.button1})
    {
      PrefsUtil.putLong(activity, "COMMENT_LAST_TIME_STAMP", 0);
      start();
      ShadowDialog.getLatestDialog().findViewById(button).performClick();
      // Runs the work posted by the click before the restart.
      ShadowLooper.idleMainLooper();
      start();
      assertNull(ShadowDialog.getLatestDialog());
    }
    // Once answered, the prompt stays away even when the zero stamp makes it overdue.
    PrefsUtil.putLong(activity, "COMMENT_LAST_TIME_STAMP", 0);
    start();
    assertNull(ShadowDialog.getLatestDialog());
  }
}
