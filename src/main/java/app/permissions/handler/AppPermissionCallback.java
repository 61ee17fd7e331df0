/*
 * Asks Android for runtime permissions for any caller holding a FragmentManager. request finds or
 * adds a UI-less fragment under a fixed tag, and that fragment calls requestPermissions and keeps
 * the listener until the system answers. The answer comes back to the same fragment, which turns
 * each permission into a PermissionStatus and hands the whole list over once.
 */
package app.permissions.handler;

import app.permissions.status.PermissionStatus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a permission request through a headless fragment added to the given FragmentManager and
 * passes the outcome, one status per permission, to the listener.
 */
public final class AppPermissionCallback {
    private static final String TAG = "app.permissions.handler.AppPermissionCallback";
    private final FragmentManager fragmentManager;

    public interface Listener {
        void onResult(List<PermissionStatus> result);
    }

    public AppPermissionCallback(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void request(String[] permissions, Listener listener) {
        // Reusing the tagged fragment means repeated requests share one fragment and one pending
        // listener, so a new request replaces the listener of an unanswered one.
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // Committed now rather than later so the fragment is attached before
            // requestPermissions is called on it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, listener);
    }

    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1001;
        private Listener listener;

        void request(String[] permissions, Listener listener) {
            this.listener = listener;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Listener listener = this.listener;
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            // Cleared before the listener runs, so a second result with the same code is dropped.
            this.listener = null;
            List<PermissionStatus> result = new ArrayList<>(permissions.length);
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                // 0 is PackageManager.PERMISSION_GRANTED, and a missing entry (an interrupted
                // request with empty arrays) counts as not granted. For example, [CAMERA, STORAGE]
                // with [0, -1] gives Granted and then one Denied subtype.
                if (i < grantResults.length && grantResults[i] == 0) {
                    result.add(new PermissionStatus.Granted(permission));
                } else if (shouldShowRequestPermissionRationale(permission)) {
                    result.add(new PermissionStatus.Denied.ShouldShowRationale(permission));
                } else {
                    result.add(new PermissionStatus.Denied.NotGranted(permission));
                }
            }
            listener.onResult(result);
        }
    }
}
