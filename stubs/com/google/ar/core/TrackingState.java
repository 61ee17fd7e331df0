// Stand-in for ARCore (com.google.ar:core) TrackingState; not the library's code.
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
