package com.dalnotro.hkcalendar;

import com.dalnotro.hkcalendar.year2020.R;

interface ViewIds
{
  int annualLeaveDays = R.id.annualLeaveDays;
  int hint = R.id.hint;
  int usedDays = R.id.usedDays;
  int leftDays = R.id.leftDays;
  int adView = R.id.adView;
}
