/*
 * Turns a list of permission names into PermissionStatus values in the same order. The context
 * version can only tell granted from not granted. The activity version also asks whether a
 * rationale should be shown.
 */
package app.permissions;

import app.permissions.status.PermissionStatus;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PermissionStatusesKt {
    public static final List<PermissionStatus> mapPermissionStates(Context $this$mapPermissionStates, List<String> permissions) {
        PermissionStatus c;

        // collectionSizeOrDefault returns the list's size here, so the result list is sized
        // exactly.
        ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10));
        for (String p : permissions) {

            if (PermissionCheckKt.isPermissionGranted($this$mapPermissionStates, p)) {
                c = new PermissionStatus.Granted(p);
            } else {
                c = new PermissionStatus.Denied.NotGranted(p);
            }

            destination$iv$iv.add(c);
        }
        return destination$iv$iv;
    }


    /**
     * Granted is checked first. A denied permission that calls for a rationale becomes
     * ShouldShowRationale, and any other denied one becomes RequestRequired.
     */
    public static final List<PermissionStatus> mapActivityPermissionStates(Activity $this$mapActivityPermissionStates, List<String> permissions) {
        PermissionStatus c;

        ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissions, 10));
        for (String p : permissions) {

            if (PermissionCheckKt.isPermissionGranted($this$mapActivityPermissionStates, p)) {
                c = new PermissionStatus.Granted(p);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale($this$mapActivityPermissionStates, p)) {
                c = new PermissionStatus.Denied.ShouldShowRationale(p);
            } else {
                c = new PermissionStatus.RequestRequired(p);
            }

            destination$iv$iv.add(c);
        }
        return destination$iv$iv;
    }
}
