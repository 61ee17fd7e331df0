/*
 * Immutable value carrying one zoom-ratio limit as a long. Its equals, hashCode and toString all
 * derive from that single field, and copy builds a fresh instance rather than changing this one.
 */
package app.camera.features;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdvancedFeaturesLimits {
    private final long maxZoomRatio;

    public final AdvancedFeaturesLimits copy(long maxZoomRatio) {
        return new AdvancedFeaturesLimits(maxZoomRatio);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdvancedFeaturesLimits)) {
            return false;
        }
        return this.maxZoomRatio == ((AdvancedFeaturesLimits) obj).maxZoomRatio;
    }

    public final long getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    public int hashCode() {
        return Long.hashCode(this.maxZoomRatio);
    }

    public String toString() {
        return "AdvancedFeaturesLimits(maxZoomRatio=" + this.maxZoomRatio + ")";
    }

    public AdvancedFeaturesLimits(long maxZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
    }

    /**
     * When the lowest bit of mask is set, the given ratio is ignored and 1 is used, so a ratio of
     * 10 with mask 1 yields a limit of 1.
     */
    public /* synthetic */ AdvancedFeaturesLimits(long maxZoomRatio, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 1L : maxZoomRatio);
    }
}
