package appcenter;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

/**
 * Starts the AppCenter services the launch screen picks (Analytics, Crashes, and Distribute in
 * non-production builds) with the app's secret.
 */
public final class AppCenterHelper {

    private AppCenterHelper() {
    }

    @SafeVarargs
    public static void start(Application application, String appSecret, Class<? extends AppCenterService>... services) {
        AppCenter.start(application, appSecret, services);
    }
}
