/*
 * Reports a permission as granted only when ContextCompat's self-check returns 0, the granted
 * result.
 */
package app.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class PermissionCheckKt {
    public static final boolean isPermissionGranted(Context $this$isPermissionGranted, String permission) {
        return ContextCompat.checkSelfPermission($this$isPermissionGranted, permission) == 0;
    }
}
