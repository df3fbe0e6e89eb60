/*
 * Supplies the app ID, the full-screen ad unit ID and the test devices.
 */
package lib.common.ads;

public interface AdConfig
{
  String getAppId();

  String getFullId();

  String[] getTestDevices();
}
