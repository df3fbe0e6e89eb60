package lib.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdManager
{
  private static AdManager instance;
  private final AdConfig config;

  private AdManager(AdConfig config)
  {
    this.config = config;
  }

  public static void init(Context context, AdConfig config)
  {
    instance = new AdManager(config);
  }

  public static AdManager getInstance()
  {
    return instance;
  }

  public void loadBanner(AdView adView)
  {
    adView.loadAd(new AdRequest(config.getTestDevices()));
  }

  public void showInterstitial(Activity activity)
  {
    new InterstitialAd(activity, config.getFullId()).loadAd(new AdRequest(config.getTestDevices()));
  }
}
