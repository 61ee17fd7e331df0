package app.setting;

/**
 * Marker for the values a camera can be configured with (flash mode, fps range, resolution, ...).
 */
public interface CameraSetting {
}
