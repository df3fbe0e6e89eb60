package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK's banner: it keeps its request and shows no ad, as no ad network can be reached here. */
public class AdView extends View
{
  private AdRequest request;

  public AdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void loadAd(AdRequest request)
  {
    this.request = request;
  }

  public boolean isLoading()
  {
    return request != null;
  }
}
