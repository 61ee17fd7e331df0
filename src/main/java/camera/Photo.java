package camera;

import java.io.File;

/**
 * One captured still: the encoded image bytes, the rotation to apply to them, and the file they
 * were written to, if any.
 */
public final class Photo {
    public final byte[] data;
    public final int rotationDegrees;
    public File file;

    public Photo(byte[] data, int rotationDegrees) {
        this.data = data;
        this.rotationDegrees = rotationDegrees;
    }
}
