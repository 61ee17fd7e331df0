/*
 * Condition that accepts a camera zoom state only when both its primary and secondary levels
 * exceed 100. logUnavailable delegates to a shared logger's isAllowed check. The secondary level
 * is tested first, and the primary only if that test passes.
 */
package app.runtime;

import app.viewsize.CameraZoomState;
import app.viewsize.ZoomLevel;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ZoomLimitCondition implements Condition {
    private static final int MIN_VALID_ZOOM = 100;
    public static final Companion Companion = new Companion(null);

    public ZoomLimitCondition(Logger logger) {
    }

    @Override
    public boolean matches(CameraZoomState cameraZoomState) {
        // Levels without a numeric value count as unbounded; both levels must exceed the threshold.
        ZoomLevel secondaryLevel = cameraZoomState.getSecondaryLevel();
        int secondaryValue = secondaryLevel instanceof ZoomLevel.ZoomLevelValue ? ((ZoomLevel.ZoomLevelValue) secondaryLevel).value : Integer.MAX_VALUE;
        // The test is strict: secondary 150 with primary 100 returns false, while 101 with 101
        // returns true, as does a pair with no numeric values.
        if (secondaryValue > MIN_VALID_ZOOM) {
            ZoomLevel primaryLevel = cameraZoomState.getPrimaryLevel();
            int primaryValue = primaryLevel instanceof ZoomLevel.ZoomLevelValue ? ((ZoomLevel.ZoomLevelValue) primaryLevel).value : Integer.MAX_VALUE;
            if (primaryValue > MIN_VALID_ZOOM) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean logUnavailable() {
        return LoggerHolder.logger.isAllowed(null);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
