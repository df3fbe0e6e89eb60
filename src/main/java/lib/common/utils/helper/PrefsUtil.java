/*
 * Static wrappers around one private SharedPreferences file named "prefs", which
 * AnnualLeaveManager also uses, so keys from both share one namespace. Writes go through apply,
 * which saves in the background and reports no failure.
 */
package lib.common.utils.helper;

import android.content.*;

public final class PrefsUtil
{
  public static SharedPreferences getPrefs(Context context)
  {
    return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
  }

  public static long getLong(Context context, String key, long defValue)
  {
    return getPrefs(context).getLong(key, defValue);
  }

  public static void putLong(Context context, String key, long value)
  {
    getPrefs(context).edit().putLong(key, value).apply();
  }

  public static boolean getBoolean(Context context, String key, boolean defValue)
  {
    return getPrefs(context).getBoolean(key, defValue);
  }

  public static void putBoolean(Context context, String key, boolean value)
  {
    getPrefs(context).edit().putBoolean(key, value).apply();
  }

  public static boolean contains(Context context, String key)
  {
    return getPrefs(context).contains(key);
  }
}
