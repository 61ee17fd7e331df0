// Stand-in for ARCore (com.google.ar:core) Camera: no device; its pose and tracking state are set by the caller (setters are stand-in only); not the library's code.
package com.google.ar.core;

public class Camera {
    private Pose pose = Pose.IDENTITY;
    private TrackingState trackingState = TrackingState.TRACKING;

    Camera() {
    }

    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public void setTrackingState(TrackingState trackingState) {
        this.trackingState = trackingState;
    }
}
