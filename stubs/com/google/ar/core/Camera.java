// Stand-in for ARCore (com.google.ar:core) Camera: no device; its pose is set by the caller (the setter is stand-in only) and it is always tracking; not the library's code.
package com.google.ar.core;

public class Camera {
    private Pose pose = Pose.IDENTITY;

    Camera() {
    }

    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }
}
