/*
 * Asking goes through AppPermissionCallback, and the current states come from
 * mapActivityPermissionStates. Listeners must be added before send, since on the all-granted path
 * they are notified before send returns.
 */
package app.permissions.request;

import app.permissions.PermissionStatusesKt;
import app.permissions.handler.AppPermissionCallback;
import app.permissions.status.PermissionStatus;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A set of permissions asked together. send() reports at once when all are already granted and
 * otherwise asks the user through the callback; every listener gets the resulting statuses.
 */
public final class PermissionRequest {
    private final FragmentActivity activity;
    private final String[] permissions;
    private final AppPermissionCallback callback;
    private final List<AppPermissionCallback.Listener> listeners = new ArrayList<>();

    PermissionRequest(FragmentActivity activity, String[] permissions, AppPermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void addListener(AppPermissionCallback.Listener listener) {
        listeners.add(listener);
    }

    public void send() {
        List<PermissionStatus> current = PermissionStatusesKt.mapActivityPermissionStates(activity, Arrays.asList(permissions));
        for (PermissionStatus status : current) {
            if (!(status instanceof PermissionStatus.Granted)) {
                // One status other than Granted is enough to ask again for the whole set, not only
                // the missing ones; the callback's result then goes to the listeners.
                callback.request(permissions, this::notifyListeners);
                return;
            }
        }
        notifyListeners(current);
    }

    private void notifyListeners(List<PermissionStatus> result) {
        // Iterates over a copy, so a listener that adds another listener during notification does
        // not cause a ConcurrentModificationException.
        for (AppPermissionCallback.Listener listener : new ArrayList<>(listeners)) {
            listener.onResult(result);
        }
    }
}
