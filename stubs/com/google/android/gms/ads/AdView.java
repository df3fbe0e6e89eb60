package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK's banner: no ad loads here. */
public class AdView extends View
{
  public AdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void loadAd(String... testDevices)
  {
  }
}
