/*
 * Starts a runtime permission request from a FragmentActivity. It builds an AppPermissionCallback
 * over the activity's support FragmentManager and passes the permissions to a
 * PermissionRequestBuilder. It returns the built PermissionRequest, which the caller then uses.
 */
package app.permissions;

import app.permissions.handler.AppPermissionCallback;
import app.permissions.request.PermissionRequest;
import app.permissions.request.PermissionRequestBuilder;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentPermissionKt {
    public static final PermissionRequest requestPermissions(FragmentActivity $this$requestPermissions, String firstPermission, String... otherPermissions) {

        FragmentManager fragmentManager = $this$requestPermissions.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        AppPermissionCallback appPermissionCallback = new AppPermissionCallback(fragmentManager);

        PermissionRequestBuilder permissionBuilder = new PermissionRequestBuilder($this$requestPermissions);
        // The varargs array is copied so the builder gets its own array rather than the caller's.
        String[] otherPermissions2 = (String[]) Arrays.copyOf(otherPermissions, otherPermissions.length);
        return permissionBuilder.permissions(firstPermission, otherPermissions2)
                .build(appPermissionCallback);
    }
}
