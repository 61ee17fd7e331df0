/*
 * Answers build and platform questions for the app through the single INSTANCE. The Android checks
 * compare Build.VERSION.SDK_INT with API levels 24, 29 and 30. Every flavor check compares the
 * fixed string "prod" with another name or returns a constant, so among the flavor checks only
 * isProdFlavor is true; the beta, develop, HMS, debug and stub checks are all false.
 */
package app.flavor;

import android.os.Build;

// Build settings for the "prod" flavor.
public final class AppEnvironment {
    public static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {}

    public final boolean isNougatOrAbove() { return Build.VERSION.SDK_INT >= 24; }
    public final String getApplicationId() { return "tools.octopus.piranha"; }
    public final int getVersionCode() { return 306; }
    public final String getVersionName() { return "5.2"; }
    public final boolean isAndroid10OrAbove() { return Build.VERSION.SDK_INT >= 29; }
    public final boolean isAndroid11OrAbove() { return Build.VERSION.SDK_INT >= 30; }
    public final boolean isBetaFlavor() { return "prod".equals("beta"); }
    public final boolean isNonProductionBuild() {
        // Combines four flavor checks that are all false here, so it returns false.
        return isBetaFlavor() || isDevelopFlavor() || isDebugFlavor() || isHmsDevBuild();
    }
    public final boolean isDebugOrStubFlavor() {
        return isDebugFlavor() || isStubFlavor();
    }
    public final boolean isHmsDevBuild() { return "prod".equals("hmsDev"); }
    public final boolean isHmsProdBuild() { return "prod".equals("hmsProd"); }
    public final boolean isHmsBuild() { return isHmsDevBuild() || isHmsProdBuild(); }
    public final boolean isProdFlavor() { return true; }

    private final boolean isDevelopFlavor() { return "prod".equals("develop"); }
    private final boolean isDebugFlavor() { return false; }
    private final boolean isStubFlavor() { return false; }
}
