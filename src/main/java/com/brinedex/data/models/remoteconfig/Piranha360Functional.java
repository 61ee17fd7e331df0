/*
 * Immutable set of three feature flags (theta, video, AR), fixed in the constructor;
 * has360Functional reports whether any one is on, so an instance with all three false offers no
 * 360 feature.
 */
package com.brinedex.data.models.remoteconfig;

public final class Piranha360Functional {
    private final boolean theta;
    private final boolean video;
    private final boolean AR;

    public Piranha360Functional(boolean theta, boolean video, boolean AR) {
        this.theta = theta;
        this.video = video;
        this.AR = AR;
    }

    public final boolean getAR() {
        return AR;
    }

    public final boolean getTheta() {
        return theta;
    }

    public final boolean getVideo() {
        return video;
    }

    /**
     * True when at least one of theta, video or AR is enabled.
     */
    public final boolean has360Functional() {
        return (theta || video || AR);
    }
}
