// Stand-in for ARCore (com.google.ar:core) Session: no device; one Frame whose camera the caller moves (its camera image is a blank YUV image of the chosen config's size), and two fixed camera configs; not the library's code.
package com.google.ar.core;

import android.content.Context;
import android.util.Size;

import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.util.Arrays;
import java.util.List;

public class Session {
    private final Frame frame = new Frame(this);
    private final List<CameraConfig> cameraConfigs = Arrays.asList(
            new CameraConfig(new Size(1920, 1080)), new CameraConfig(new Size(640, 480)));
    private Config config = new Config(this);
    private CameraConfig cameraConfig = cameraConfigs.get(0);
    private boolean closed;

    public Session(Context context) {
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }

    public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
        return cameraConfigs;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void configure(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    /** The current frame; the stand-in keeps a single Frame object. */
    public Frame update() {
        if (closed) {
            throw new IllegalStateException("Session is closed");
        }
        return frame;
    }

    public void resume() throws CameraNotAvailableException {
        closed = false;
    }

    public void pause() {
    }

    public void close() {
        closed = true;
    }
}
