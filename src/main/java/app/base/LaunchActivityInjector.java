/*
 * Sets a LaunchActivity's authManager to a LoginManager and its connectivityManager to a
 * NetworkBinder, each by an independent static setter that overwrites the field.
 */
package app.base;

import app.mediaset2.LoginManager;
import app.mediaset2.NetworkBinder;

import com.brinedex.ui.activities.LaunchActivity;

public abstract class LaunchActivityInjector {
    public static void setAuthManager(LaunchActivity launchActivity, LoginManager loginManager) {
        launchActivity.authManager = loginManager;
    }

    public static void setConnectivityManager(LaunchActivity launchActivity, NetworkBinder networkBinder) {
        launchActivity.connectivityManager = networkBinder;
    }
}
