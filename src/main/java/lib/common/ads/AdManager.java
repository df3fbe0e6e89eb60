/*
 * Process-wide singleton that keeps the AdConfig given to init and loads banner and full-screen
 * ads with its test devices. Until init runs, config is null.
 */
package lib.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.*;

public final class AdManager
{
  private static final AdManager INSTANCE = new AdManager();
  private AdConfig config;

  public static void init(Context context, AdConfig config)
  {
    INSTANCE.config = config;
  }

  public static AdManager getInstance()
  {
    return INSTANCE;
  }

  public void loadBanner(AdView adView)
  {
    adView.loadAd(config.getTestDevices());
  }

  public void showInterstitial(Activity activity)
  {
    // A new full-screen ad object is built on each call.
    new InterstitialAd(activity, config.getFullId()).loadAd(config.getTestDevices());
  }
}
