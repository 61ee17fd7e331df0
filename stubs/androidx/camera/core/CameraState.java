// Stand-in for CameraX (androidx.camera:camera-core) CameraState, which the registry does not serve.
package androidx.camera.core;

public final class CameraState {
    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    private final Type type;

    private CameraState(Type type) {
        this.type = type;
    }

    public static CameraState create(Type type) {
        return new CameraState(type);
    }

    public Type getType() {
        return type;
    }
}
