package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for the crash reporter's start-up. */
public final class Fabric
{
  public static void with(Context context, Object... kits)
  {
  }
}
