package app.camera.image;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Reads the encoded bytes of a captured image.
 */
public final class FocusCalculator {
    private FocusCalculator() {
    }

    /**
     * A JPEG capture has one plane holding the whole encoded image; its remaining bytes are copied
     * out, so the image may be closed afterwards.
     */
    public static byte[] fromImage(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return data;
    }
}
