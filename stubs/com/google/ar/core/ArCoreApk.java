// Stand-in for ARCore (com.google.ar:core) ArCoreApk: always reports ARCore as installed; not the library's code.
package com.google.ar.core;

import android.app.Activity;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException, UnavailableUserDeclinedInstallationException {
        // Neither argument is used, and nothing is ever thrown here.
        return InstallStatus.INSTALLED;
    }

    public enum InstallStatus {
        INSTALLED,
        INSTALL_REQUESTED
    }
}
