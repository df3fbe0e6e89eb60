/*
 * Single-method callback interface that is handed the CalendarDay a day long-click concerns.
 */
package lib.calendar.view.fragment.listener;

import lib.calendar.view.model.CalendarDay;

public interface OnDayLongClickListener
{
  void onDayLongClick(CalendarDay day);
}
