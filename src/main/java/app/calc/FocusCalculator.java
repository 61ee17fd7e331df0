package app.calc;

/**
 * Zoom limit arithmetic for the zoom bar.
 */
public final class FocusCalculator {
    private FocusCalculator() {
    }

    /**
     * The usable maximum zoom ratio: the camera's own maximum, capped by the configured maximum.
     */
    public static float calculate(int cameraMaxZoomRatio, int configuredMaxZoomRatio) {
        return (float) Math.min(cameraMaxZoomRatio, configuredMaxZoomRatio);
    }
}
