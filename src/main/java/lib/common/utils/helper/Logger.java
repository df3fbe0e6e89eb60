/*
 * Writes throwables to the Android error log under the tag "Logger" unless switched off; logging
 * starts out on.
 */
package lib.common.utils.helper;

import android.util.Log;

public final class Logger
{
  private static boolean enabled = true;

  public static void setEnabled(boolean enabled)
  {
    Logger.enabled = enabled;
  }

  public static void logError(Throwable t)
  {
    if (enabled)
    {
      Log.e("Logger", "", t);
    }
  }
}
