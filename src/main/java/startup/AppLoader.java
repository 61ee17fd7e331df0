package startup;

import android.content.Context;
import android.util.Log;

/**
 * The first step of the start, run from Application.attachBaseContext before anything else.
 * The app runs on ART (API 21+), which loads every dex file of the APK itself, so there is no
 * secondary code to install; this notes the start time for the logs.
 */
public final class AppLoader {
    private static final String TAG = "AppLoader";
    private static long startTime;

    private AppLoader() {
    }

    public static void install(Context context) {
        startTime = System.currentTimeMillis();
        Log.i(TAG, "Starting " + context.getPackageName() + " at " + startTime);
    }
}
