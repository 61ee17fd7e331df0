package config;

/**
 * How ErrorReporter handles errors the app caught itself: they are always logged, and with
 * trackInAppCenter also sent to AppCenter Crashes as handled errors.
 */
public final class ReportConfig {
    public static final ReportConfig DEFAULT = new ReportConfig(true);

    private final boolean trackInAppCenter;

    public ReportConfig(boolean trackInAppCenter) {
        this.trackInAppCenter = trackInAppCenter;
    }

    public boolean isTrackInAppCenter() {
        return trackInAppCenter;
    }
}
