package distribute;

import android.app.Activity;
import android.util.Log;

import com.microsoft.appcenter.distribute.DistributeListener;
import com.microsoft.appcenter.distribute.ReleaseDetails;

/**
 * Listens for in-app updates from AppCenter Distribute (non-production builds). A new release is
 * logged and left to Distribute's own update dialog.
 */
public final class AppDistributeListener implements DistributeListener {
    private static final String TAG = "AppDistributeListener";

    @Override
    public boolean onReleaseAvailable(Activity activity, ReleaseDetails releaseDetails) {
        Log.i(TAG, "Release available: " + releaseDetails.getShortVersion() + " (" + releaseDetails.getVersion() + ")");
        // false: Distribute shows its default dialog.
        return false;
    }

    @Override
    public void onNoReleaseAvailable(Activity activity) {
        Log.i(TAG, "No release available");
    }
}
