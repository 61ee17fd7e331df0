// Stand-in for CameraX (androidx.camera:camera-core) FocusMeteringAction, which the registry does not serve.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

/** The stand-in camera has no focus or metering to drive; the action only carries the request. */
public final class FocusMeteringAction {
    private FocusMeteringAction() {
    }

    public static final class Builder {
        public Builder(MeteringPoint point) {
        }

        public Builder addPoint(MeteringPoint point, int meteringMode) {
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
