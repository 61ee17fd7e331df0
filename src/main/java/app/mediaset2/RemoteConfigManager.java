package app.mediaset2;

import com.brinedex.data.models.remoteconfig.Piranha360Functional;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's remote config: feature flags, limits, regexes and the news / holidays pages. No
 * remote config service is reachable from this build, so every value is the in-app default below;
 * fetch keeps them in force.
 */
@Singleton
public final class RemoteConfigManager {

    private static final String NEWS_URL = "https://vendor.example/%s/news";
    private static final String HOLIDAYS_URL = "https://vendor.example/%s/holidays";

    private final List<String> enabledLanguages = Arrays.asList("en", "de", "fr", "es", "it", "nl", "pl");
    // Matches the 17 VIN characters (no I, O or Q).
    private final String vinRegex = "^[A-HJ-NPR-Z0-9]{17}$";
    private final String plateRegex = "^[A-Z0-9]{2,10}$";
    private final long uploadTimeout = 120L;
    private final long uploadVideoTimeout = 600L;
    private final long listsPerPageLimit = 20L;
    private final boolean videoMediasetsEnabled = true;
    private final boolean badImagesDetectionEnabled = true;
    private final long scannersSuccessThreshold = 3L;
    private final long maxCameraZoom = 4L;
    // 1x, in the hundredths the camera screen stores its zoom in.
    private final long defaultZoomLevel = 100L;
    private final ScanThresholds scanThresholds = new ScanThresholds(40L, 100L);
    private final Piranha360Functional functional360 = new Piranha360Functional(true, true, true);
    private long lastFetchTime;

    @Inject
    public RemoteConfigManager() {
    }

    /**
     * Records the fetch. With no remote service the in-app defaults stay active.
     */
    public final void fetch() {
        lastFetchTime = System.currentTimeMillis();
    }

    public final void fetchConfig() {
        fetch();
    }

    public final List<String> getEnabledLanguages() {
        return enabledLanguages;
    }

    public final String getNewsUrl(String language) {
        return String.format(Locale.ROOT, NEWS_URL, language);
    }

    public final String getHolidaysUrl(String language) {
        return String.format(Locale.ROOT, HOLIDAYS_URL, language);
    }

    public final String getVinRegex() {
        return vinRegex;
    }

    public final String getPlateRegex() {
        return plateRegex;
    }

    /** Seconds. */
    public final long getUploadTimeout() {
        return uploadTimeout;
    }

    /** Seconds. */
    public final long getUploadVideoTimeout() {
        return uploadVideoTimeout;
    }

    public final long getListsPerPageLimit() {
        return listsPerPageLimit;
    }

    public final boolean isVideoMediasetsEnabled() {
        return videoMediasetsEnabled;
    }

    public final boolean isBadImagesDetectionEnabled() {
        return badImagesDetectionEnabled;
    }

    /** How many matching reads a scanner needs before it accepts a result. */
    public final long getScannersSuccessThreshold() {
        return scannersSuccessThreshold;
    }

    public final long getMaxCameraZoom() {
        return maxCameraZoom;
    }

    /** The zoom a camera screen starts with before the user has chosen one. */
    public final long getDefaultZoomLevel() {
        return defaultZoomLevel;
    }

    public final ScanThresholds getScanThresholds() {
        return scanThresholds;
    }

    public final Piranha360Functional getFunctional360() {
        return functional360;
    }

    /** The values in force now, for diagnostic reports. */
    public final RemoteConfigSnapshot getConfigParams() {
        return new RemoteConfigSnapshot(this);
    }

    /**
     * Image quality limits for the photo check: below darkThreshold a photo is too dark, below
     * blurThreshold it is too blurred.
     */
    public static final class ScanThresholds {
        private final long darkThreshold;
        private final long blurThreshold;

        public ScanThresholds(long darkThreshold, long blurThreshold) {
            this.darkThreshold = darkThreshold;
            this.blurThreshold = blurThreshold;
        }

        public final long getDarkThreshold() {
            return darkThreshold;
        }

        public final long getBlurThreshold() {
            return blurThreshold;
        }
    }

    public static final class RemoteConfigSnapshot {
        private final RemoteConfigManager config;

        RemoteConfigSnapshot(RemoteConfigManager config) {
            this.config = config;
        }

        @Override
        public String toString() {
            Piranha360Functional f = config.functional360;
            return "RemoteConfig:"
                    + "\nlastFetchTime: " + config.lastFetchTime
                    + "\nenabledLanguages: " + config.enabledLanguages
                    + "\nvinRegex: " + config.vinRegex
                    + "\nplateRegex: " + config.plateRegex
                    + "\nuploadTimeout: " + config.uploadTimeout
                    + "\nuploadVideoTimeout: " + config.uploadVideoTimeout
                    + "\nlistsPerPageLimit: " + config.listsPerPageLimit
                    + "\nvideoMediasetsEnabled: " + config.videoMediasetsEnabled
                    + "\nbadImagesDetectionEnabled: " + config.badImagesDetectionEnabled
                    + "\nscannersSuccessThreshold: " + config.scannersSuccessThreshold
                    + "\nmaxCameraZoom: " + config.maxCameraZoom
                    + "\nscanThresholds: dark " + config.scanThresholds.darkThreshold
                    + ", blur " + config.scanThresholds.blurThreshold
                    + "\nfunctional360: theta " + f.getTheta() + ", video " + f.getVideo() + ", AR " + f.getAR();
        }
    }
}
