package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's full-screen ad: no ad loads here. */
public final class InterstitialAd
{
  public InterstitialAd(Context context, String adUnitId)
  {
  }

  public void loadAd(String... testDevices)
  {
  }
}
