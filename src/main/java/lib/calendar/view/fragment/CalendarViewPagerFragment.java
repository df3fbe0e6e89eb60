/*
 * Shows one page per month in a ViewPager, from January of startYear to December of endYear, each
 * page a seven-column grid of day cells with Sunday first. A tap toggles the date string in
 * selectedDays, and a long press drops it. selectedDays is the set the caller passed in, and this
 * fragment changes it in place. After any change the adapter marks every page stale, so the
 * visible grids are rebuilt with their new colours. The hosting activity is cast to
 * OnMonthChangeListener, OnDayClickListener and OnDayLongClickListener, so it has to implement all
 * three.
 */
package lib.calendar.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.*;

import lib.calendar.view.fragment.listener.*;
import lib.calendar.view.model.CalendarDay;

import java.util.*;

public final class CalendarViewPagerFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener
{
  public interface OnMonthChangeListener
  {
    void onMonthChanged(int year, int month);
  }

  /**
   * Holds "yyyy-MM-dd" strings; it is the caller's own set object.
   */
  private Set<String> selectedDays;
  private int startYear;
  private int endYear;
  private boolean satIsHoliday;
  private ViewPager pager;

  /**
   * The values go straight into fields rather than into fragment arguments; singleChoice is not
   * stored.
   */
  public static CalendarViewPagerFragment newInstance(boolean singleChoice, Set<String> selectedDays, int startYear,
      int endYear, boolean satIsHoliday)
  {
    CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
    fragment.selectedDays = selectedDays;
    fragment.startYear = startYear;
    fragment.endYear = endYear;
    fragment.satIsHoliday = satIsHoliday;
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    pager = new ViewPager(inflater.getContext());
    pager.setAdapter(new PagerAdapter()
    {
      @Override public int getCount()
      {
        // Twelve pages per year, so 2020 to 2021 gives 24.
        return (endYear - startYear + 1) * 12;
      }

      @Override public boolean isViewFromObject(View view, Object object)
      {
        return view == object;
      }

      @Override public Object instantiateItem(ViewGroup container, int position)
      {
        View page = createPage(position);
        container.addView(page);
        return page;
      }

      @Override public void destroyItem(ViewGroup container, int position, Object object)
      {
        container.removeView((View) object);
      }

      @Override public int getItemPosition(Object object)
      {
        // Reporting that no page keeps its place makes notifyDataSetChanged destroy and recreate
        // the pages, which is how redraw refreshes them.
        return POSITION_NONE;
      }

      // Turns the current page index back into a year and a 1-based month; position 13 with
      // startYear 2020 gives February 2021.
      @Override public void setPrimaryItem(ViewGroup container, int position, Object object)
      {
        ((OnMonthChangeListener) getActivity()).onMonthChanged(startYear + position / 12, position % 12 + 1);
      }
    });
    return pager;
  }

  private View createPage(int position)
  {
    int year = startYear + position / 12;
    GridLayout grid = new GridLayout(getContext());
    Calendar calendar = new GregorianCalendar(year, position % 12, 1);
    // Empty cells before day 1: a month starting on Sunday gets 0, one starting on Saturday gets
    // 6.
    int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    // Counts blanks plus the month's length, so cell i sits in row i/7 and column i%7.
    for (int i = 0; i < blanks + calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++)
    {
      TextView cell = new TextView(getContext());
      if (i >= blanks)
      {
        // Day numbers run from 1, offset by the blanks.
        CalendarDay day = new CalendarDay(year, position % 12 + 1, i - blanks + 1, false);
        cell.setText(String.valueOf(day.day));
        // Column 0 is Sunday and always red, and column 6 is Saturday, red only when satIsHoliday;
        // a solar or lunar festival also makes the day red.
        cell.setTextColor(i % 7 == 0 || (i % 7 == 6 && satIsHoliday) || day.getSolarFestival() != null
            || day.getLunarFestival() != null ? Color.RED : Color.BLACK);
        cell.setBackgroundColor(selectedDays.contains(day.getSolarDateString()) ? Color.CYAN : Color.TRANSPARENT);
        // The tag carries the day to the click handlers and lets findViewWithTag locate the cell.
        cell.setTag(day);
        cell.setOnClickListener(this);
        cell.setOnLongClickListener(this);
      }
      // A column weight of 1 spreads the seven columns evenly.
      grid.addView(cell, new GridLayout.LayoutParams(GridLayout.spec(i / 7), GridLayout.spec(i % 7, 1f)));
    }
    return grid;
  }

  @Override public void onClick(View view)
  {
    CalendarDay day = (CalendarDay) view.getTag();
    // remove returns true when the date was present, so selected is true only for a newly added
    // date, and a second tap clears it.
    boolean selected = !selectedDays.remove(day.getSolarDateString());
    if (selected)
    {
      selectedDays.add(day.getSolarDateString());
    }
    // The listener then gets a fresh CalendarDay that carries the new selected flag.
    redraw();
    ((OnDayClickListener) getActivity()).onDayClick(new CalendarDay(day.year, day.month, day.day, selected));
  }

  @Override public boolean onLongClick(View view)
  {
    CalendarDay day = (CalendarDay) view.getTag();
    // A long press always clears the date, whether it was selected or not, before handing the day
    // to the activity.
    selectedDays.remove(day.getSolarDateString());
    redraw();
    ((OnDayLongClickListener) getActivity()).onDayLongClick(day);
    // Returning true consumes the press, so no click follows it.
    return true;
  }

  public void setSatIsHoliday(boolean satIsHoliday)
  {
    this.satIsHoliday = satIsHoliday;
    redraw();
  }

  public void clearAllDays()
  {
    // This also empties the caller's set, since it is the same object.
    selectedDays.clear();
    redraw();
  }

  private void redraw()
  {
    pager.getAdapter().notifyDataSetChanged();
  }
}
