package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad request; no ad network can be reached here. */
public final class AdRequest
{
  public AdRequest(String... testDevices)
  {
  }
}
