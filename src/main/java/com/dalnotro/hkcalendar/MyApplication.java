/*
 * Sets up app-wide services when the process starts: turns logging off, starts Crashlytics through
 * Fabric, loads the solar and lunar festival name arrays into FestivalRepository, and starts
 * AdManager with ad ids taken from resources.
 */
package com.dalnotro.hkcalendar;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.dalnotro.hkcalendar.year2020.R;

import io.fabric.sdk.android.Fabric;

import lib.calendar.view.data.FestivalRepository;
import lib.common.ads.AdConfig;
import lib.common.ads.AdManager;
import lib.common.utils.helper.Logger;

public final class MyApplication extends MultiDexApplication
{
  @Override public void onCreate()
  {
    super.onCreate();
    Logger.setEnabled(false);
    Fabric.with(this, new Crashlytics());
    FestivalRepository.setSolarFestivals(getResources().getStringArray(R.array.solarFestivals));
    FestivalRepository.setLunarFestivals(getResources().getStringArray(R.array.lunarFestivals));

    // Each getter reads its resource again when called, so the ids come from the app's resources.
    AdConfig config = new AdConfig()
    {
      @Override public String getAppId()
      {
        return getString(R.string.app_id);
      }

      @Override public String getFullId()
      {
        return getString(R.string.full_id);
      }

      @Override public String[] getTestDevices()
      {
        return getResources().getStringArray(R.array.admob_test_devices);
      }
    };

    AdManager.init(this, config);
  }
}
