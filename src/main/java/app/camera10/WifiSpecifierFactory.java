/*
 * Supplies a new WifiNetworkSpecifier.Builder on each call to newBuilder.
 */
package app.camera10;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierFactory {

  public static WifiNetworkSpecifier.Builder newBuilder() {
    return new WifiNetworkSpecifier.Builder();
  }
}
