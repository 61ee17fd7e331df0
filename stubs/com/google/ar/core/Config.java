// Stand-in for ARCore (com.google.ar:core) Config; not the library's code.
package com.google.ar.core;

public class Config {
    private FocusMode focusMode = FocusMode.FIXED;
    private UpdateMode updateMode = UpdateMode.BLOCKING;

    public Config(Session session) {
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public Config setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    /**
     * Only stored; nothing here reads it, unlike ARCore's Session.update.
     */
    public Config setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
        return this;
    }

    public enum FocusMode {
        FIXED,
        AUTO
    }

    public enum UpdateMode {
        BLOCKING,
        LATEST_CAMERA_IMAGE
    }
}
