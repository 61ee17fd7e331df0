package app.camera.coordination;

/**
 * Shared state of the cameras that may run at the same time, and which open camera can run
 * alongside a given one.
 */
public interface CameraStateCoordinator {
    int getState();

    void setState(int state);

    void addListener(StateListener listener);

    /** The id of an open camera that can run alongside cameraId, or null. */
    String findConcurrentCamera(String cameraId);

    interface StateListener {
        void onStateChanged(int oldState, int newState);
    }
}
