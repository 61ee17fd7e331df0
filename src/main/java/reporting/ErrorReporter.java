package reporting;

import android.util.Log;

import com.microsoft.appcenter.crashes.Crashes;

import config.ReportConfig;

import javax.inject.Inject;

/**
 * Reports errors the app caught and carried on after (for example a failed upload), as set up by
 * install.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static volatile ReportConfig config = ReportConfig.DEFAULT;

    @Inject
    public ErrorReporter() {
    }

    public static void install(ReportConfig reportConfig) {
        config = reportConfig;
    }

    public void report(Throwable error) {
        Log.e(TAG, "Handled error", error);
        if (config.isTrackInAppCenter()) {
            // AppCenter drops it with a log line when Crashes was not started.
            Crashes.trackError(error);
        }
    }
}
