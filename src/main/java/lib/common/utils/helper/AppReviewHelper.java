package lib.common.utils.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import lib.common.R;

public final class AppReviewHelper
{
  public static void openComment(Activity activity)
  {
    openStore(activity, "market://details?id=" + activity.getPackageName());
  }

  public static void tryOtherApps(Activity activity)
  {
    openStore(activity, "market://search?q=pub:" + activity.getString(R.string.publisher));
  }

  private static void openStore(Activity activity, String uri)
  {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
  }
}
