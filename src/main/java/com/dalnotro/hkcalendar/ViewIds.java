package com.dalnotro.hkcalendar;

import com.dalnotro.hkcalendar.year2020.R;

final class ViewIds
{
  static final int annualLeaveDays = R.id.annualLeaveDays;
  static final int hint = R.id.hint;
  static final int usedDays = R.id.usedDays;
  static final int leftDays = R.id.leftDays;
  static final int adView = R.id.adView;
}
