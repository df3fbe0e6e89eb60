package lib.common.utils.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import lib.common.R;

public final class AppReviewHelper
{
  public static void openComment(Activity activity)
  {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
  }

  public static void tryOtherApps(Activity activity)
  {
    // The query pub:<name> lists the apps by that publisher.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
        + activity.getString(R.string.publisher))));
  }
}
