/*
 * Single-method callback interface that is handed the CalendarDay a day click concerns.
 */
package lib.calendar.view.fragment.listener;

import lib.calendar.view.model.CalendarDay;

public interface OnDayClickListener
{
  void onDayClick(CalendarDay day);
}
