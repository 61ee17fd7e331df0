/*
 * Collects the permission names for a PermissionRequest and builds it against a given
 * AppPermissionCallback.
 */
package app.permissions.request;

import app.permissions.handler.AppPermissionCallback;

import androidx.fragment.app.FragmentActivity;

public final class PermissionRequestBuilder {
    private final FragmentActivity activity;
    private String[] permissions;

    public PermissionRequestBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The first name is a separate parameter so at least one is always given; a second call
     * replaces the earlier set rather than adding to it.
     */
    public PermissionRequestBuilder permissions(String firstPermission, String... otherPermissions) {
        String[] permissions = new String[otherPermissions.length + 1];
        permissions[0] = firstPermission;
        System.arraycopy(otherPermissions, 0, permissions, 1, otherPermissions.length);
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest build(AppPermissionCallback callback) {
        // Reached when permissions was never called.
        if (permissions == null) {
            throw new IllegalArgumentException("The permissions names are necessary.");
        }
        return new PermissionRequest(activity, permissions, callback);
    }
}
