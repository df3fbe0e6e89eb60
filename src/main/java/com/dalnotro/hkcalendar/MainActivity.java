/*
 * Runs a one-year calendar screen for planning annual leave: tapping a day adds it to the leave
 * store, long-pressing removes it and briefly shows that day's festival name, and a text field
 * sets the yearly allowance. Every change ends in refreshDays, which rebuilds the used-days list
 * and remaining-days text from AnnualLeaveManager. onCreate must create that manager before
 * setupCalendar, the text field and the menu read it, and the calendar fragment it builds is the
 * one later menu actions update. On resume it may show an interstitial ad, and on start it may
 * load a banner and ask for a review, each throttled by time stamps kept in preferences.
 */
package com.dalnotro.hkcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.dalnotro.hkcalendar.base.BaseActivity;
import com.dalnotro.hkcalendar.extensions.TextInputBinder;
import com.dalnotro.hkcalendar.festivalList.FestivalListActivity;
import com.dalnotro.hkcalendar.leave.AnnualLeaveManager;
import com.dalnotro.hkcalendar.year2020.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.calendar.view.fragment.CalendarViewPagerFragment;
import lib.calendar.view.fragment.listener.OnDayClickListener;
import lib.calendar.view.fragment.listener.OnDayLongClickListener;
import lib.calendar.view.model.CalendarDay;
import lib.common.ads.AdManager;
import lib.common.utils.helper.AppReviewHelper;
import lib.common.utils.helper.Logger;
import lib.common.utils.helper.PrefsUtil;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MainActivity extends BaseActivity implements CalendarViewPagerFragment.OnMonthChangeListener,
    OnDayClickListener, OnDayLongClickListener
{
  /**
   * Gives access to the leave settings and the day store; set in onCreate before any other member
   * reads it.
   */
  private AnnualLeaveManager annualLeaveManager;
  /**
   * Assigned in setupCalendar; the menu handlers call it, so they rely on onCreate having run.
   */
  private CalendarViewPagerFragment fragment;
  /**
   * Maps view ids to found views; created on first lookup in findCachedViewById.
   */
  private HashMap<Integer, View> viewCache;

  @Override public void onMonthChanged(int year, int month)
  {
    // month is 1-based while getMonths() is 0-based, so month 3 of 2020 reads index 2 and gives
    // "March 2020" in an English locale.
    setTitle(new DateFormatSymbols().getMonths()[month - 1] + " " + year);
  }

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Must come before setupCalendar, which reads the Saturday setting and the selected days from
    // it.
    annualLeaveManager = new AnnualLeaveManager(this);
    setupCalendar();

    TextInputEditText annualLeaveDays = (TextInputEditText) findCachedViewById(R.id.annualLeaveDays);
    int leaveDays = annualLeaveManager.getAnnualLeaveDays();
    annualLeaveDays.setText(String.valueOf(leaveDays));
    // The callback parses the text it is given; text that is not an integer, such as "" or "1a",
    // throws NumberFormatException, which is only logged, so the stored allowance and the summary
    // stay unchanged.
    TextInputBinder.bind(annualLeaveDays, new Function1<String, Unit>()
    {
      @Override public Unit invoke(String s)
      {
        try
        {
          int days = Integer.parseInt(s);
          annualLeaveManager.setAnnualLeaveDays(days);
          refreshDays();
        }
        catch (NumberFormatException e)
        {
          Logger.logError(e);
        }
        return Unit.INSTANCE;
      }
    });

    refreshDays();
    maybeShowCommentPrompt();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    if (menu != null)
    {
      MenuItem item = menu.findItem(R.id.sat_is_holiday);
      if (item != null)
      {
        // The setting is a Boolean that can be null when never stored; null counts as unchecked.
        Boolean satIsHoliday = annualLeaveManager.getSatIsHoliday();
        item.setChecked(satIsHoliday != null && satIsHoliday);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case R.id.comment_app:
      {
        AppReviewHelper.openComment(this);
      }
      break;
      case R.id.sat_is_holiday:
      {
        // The check mark is flipped by hand, then the new state is saved and pushed to the
        // fragment so the calendar shows Saturdays to match.
        item.setChecked(!item.isChecked());
        annualLeaveManager.setSatIsHoliday(item.isChecked());
        fragment.setSatIsHoliday(item.isChecked());
      }
      break;
      case R.id.try_other_apps:
      {
        AppReviewHelper.tryOtherApps(this);
      }
      break;
      case R.id.remove_all_days:
      {
        // Clears both the stored days and the fragment's selection, so the calendar and the
        // summary agree.
        annualLeaveManager.getLeaveDayStore().clear();
        fragment.clearAllDays();
        refreshDays();
      }
      break;
      case R.id.view_all_festivals:
      {
        openFestivalList();
      }
    }
    // Each handled case breaks out of the switch and still returns the superclass result.
    return super.onOptionsItemSelected(item);
  }

  @Override public void onDayClick(CalendarDay day)
  {
    if (day != null)
    {
      // Stores two strings for the tapped day: the plain solar date and the variant carrying its
      // select status.
      annualLeaveManager.getLeaveDayStore().add(day.getSolarDateString());
      annualLeaveManager.getLeaveDayStore().add(day.getSolarDateWithSelectStatus());
    }
    // Tapping hides any festival hint that a long-press left showing.
    animateHint(false);
    refreshDays();
  }

  @Override public void onDayLongClick(CalendarDay day)
  {
    if (day != null)
    {
      // Only the select-status string is removed here, and only when it is not null.
      String solarDateWithSelectStatus = day.getSolarDateWithSelectStatus();
      if (solarDateWithSelectStatus != null)
      {
        annualLeaveManager.getLeaveDayStore().remove(solarDateWithSelectStatus);
      }
    }
    updateHint(day);
    refreshDays();
  }

  private void openFestivalList()
  {
    startActivity(new Intent(this, FestivalListActivity.class));
  }

  private void setupCalendar()
  {
    try
    {
      // The resource default turns Saturday into a holiday only when no choice is stored (null); a
      // stored false is kept. Any error while reading the resource or saving is swallowed so
      // calendar setup still runs.
      if (getResources().getBoolean(R.bool.saturdayIsHoliday) && annualLeaveManager.getSatIsHoliday() == null)
      {
        annualLeaveManager.setSatIsHoliday(true);
      }
    }
    catch (Throwable t)
    {
      // ignore
    }
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    Set<String> selectedDays = new HashSet<>(annualLeaveManager.getSelectedDays());
    // Start and end years read the same resource, so the calendar covers one year.
    int startYear = getResources().getInteger(R.integer.year);
    int endYear = getResources().getInteger(R.integer.year);
    Boolean satIsHoliday = annualLeaveManager.getSatIsHoliday();
    fragment = CalendarViewPagerFragment
        .newInstance(
            false, selectedDays, startYear, endYear,
            satIsHoliday != null && satIsHoliday);
    // replace swaps out whatever fragment is already in the container.
    fragmentTransaction.replace(R.id.container, fragment);
    fragmentTransaction.commit();
  }

  /**
   * Show festival messages.
   *
   * @param day date
   */
  private void updateHint(CalendarDay day)
  {
    TextView hint = (TextView) findCachedViewById(R.id.hint);
    // A solar festival name wins; the lunar name is used only when the solar one is missing or
    // empty, and with neither the hint is cleared.
    String solarFestivalName = (day != null && day.getSolarFestival() != null) ? day.getSolarFestival().name : null;
    if (!TextUtils.isEmpty(solarFestivalName))
    {
      hint.setText(solarFestivalName);
    }
    else
    {
      String lunarFestivalName = (day != null && day.getLunarFestival() != null) ? day.getLunarFestival().name : null;
      if (TextUtils.isEmpty(lunarFestivalName))
      {
        hint.setText(null);
      }
      else
      {
        hint.setText(lunarFestivalName);
      }
    }
    // The hint slides in only when it ended up with text.
    animateHint(!TextUtils.isEmpty(hint.getText()));
  }

  private void animateHint(boolean show)
  {
    TextView hint = (TextView) findCachedViewById(R.id.hint);
    if (show)
    {
      // Slides the hint into place, then after 3000 ms slides it down by its own height and clears
      // the text.
      hint.animate().translationY(0).setDuration(300).start();
      hint.postDelayed(new Runnable()
      {
        @Override public void run()
        {
          if (hint.getText() != null)
          {
            hint.animate().translationY(hint.getHeight()).setDuration(300).start();
            hint.setText(null);
          }
        }
      }, 3 * 1000);
    }
    else
    {
      // Hiding clears the text first, then moves the view down by its height out of sight.
      hint.setText(null);
      hint.animate().translationY(hint.getHeight()).setDuration(300).start();
    }
  }

  /**
   * Show list of used days and left days.
   */
  private void refreshDays()
  {
    StringBuilder builder = new StringBuilder();
    List<String> usedDays = annualLeaveManager.getUsedDays();
    int index = 0;
    for (String usedDay : usedDays)
    {
      builder.append(usedDay);
      // The post-increment compares the old index with size - 1, so for ["a", "b", "c"] a
      // separator follows indexes 0 and 1 only, giving "a, b, c" with no trailing comma.
      if (index++ < usedDays.size() - 1)
      {
        builder.append(", ");
      }
    }
    // The joined list is passed as the format argument of the used-days string resource.
    String usedDaysTxt = getString(R.string.used_days_are, builder);
    TextView usedDaysView = (TextView) findCachedViewById(R.id.usedDays);
    usedDaysView.setText(usedDaysTxt);
    TextView leftDaysView = (TextView) findCachedViewById(R.id.leftDays);
    leftDaysView.setText(getString(R.string.left_days_is, annualLeaveManager.getLeftDays()));
  }

  /**
   * Looks up a view by id, keeping found views in a cache.
   */
  public View findCachedViewById(int id)
  {
    if (viewCache == null)
    {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A missing id caches null, so later lookups for that id miss again and call findViewById each
    // time.
    if (view == null)
    {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override protected void onResume()
  {
    super.onResume();
    // only show the interstitial once every 15 minutes
    if (System.currentTimeMillis() - PrefsUtil.getLong(this, "ADS_LAST_TIME_STAMP", 0) > 15 * 60 * 1000)
    {
      AdManager.getInstance().showInterstitial(this);
      PrefsUtil.putLong(this, "ADS_LAST_TIME_STAMP", System.currentTimeMillis());
    }
  }

  private void maybeShowCommentPrompt()
  {
    // Once the user has chosen to comment, the method returns here, so neither the banner nor the
    // prompt appears again.
    boolean hasComment = PrefsUtil.getBoolean(this, "HAS_COMMENT", false);
    if (hasComment)
    {
      return;
    }
    AdManager.getInstance().loadBanner((AdView) findCachedViewById(R.id.adView));
    // only prompt in 24 hours once
    if (!PrefsUtil.contains(this, "COMMENT_LAST_TIME_STAMP"))
    {
      // record comment timestamp
      PrefsUtil.putLong(this, "COMMENT_LAST_TIME_STAMP", System.currentTimeMillis());
    }
    else
    {
      // The default is the current time, so a missing value gives a gap near 0 and no prompt.
      long lastTs = PrefsUtil.getLong(this, "COMMENT_LAST_TIME_STAMP", System.currentTimeMillis());
      // only ask for a comment once 24 hours have passed since the recorded time stamp
      if (System.currentTimeMillis() - lastTs > 24 * 60 * 60 * 1000)
      {
        // The time stamp is reset before the dialog shows, so declining restarts the 24-hour wait.
        PrefsUtil.putLong(this, "COMMENT_LAST_TIME_STAMP", System.currentTimeMillis());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.do_u_like_the_app_remove_banner_ad));
        // Decline leaves HAS_COMMENT false, so the prompt can come back after another 24 hours.
        builder.setNegativeButton(getString(R.string.decline), DeclineListener.INSTANCE);
        builder.setPositiveButton(getString(R.string.go_comment), new DialogInterface.OnClickListener()
        {
          @Override public void onClick(DialogInterface dialog, int which)
          {
            // Setting the flag makes later launches skip both the banner and the prompt.
            PrefsUtil.putBoolean(MainActivity.this, "HAS_COMMENT", true);
            AppReviewHelper.openComment(MainActivity.this);
          }
        });
        builder.show();
      }
    }
  }
}
