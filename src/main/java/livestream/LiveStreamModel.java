package livestream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * The camera's live preview: a streamed multipart body of JPEG frames (camera.getLivePreview).
 * readFrame returns the bytes of the next JPEG, from its SOI marker to its EOI marker.
 */
public final class LiveStreamModel {
    private final ResponseBody body;
    private final InputStream stream;

    public LiveStreamModel(ResponseBody body) {
        this.body = body;
        this.stream = body.byteStream();
    }

    /** The next JPEG frame; throws EOFException when the stream ends. */
    public byte[] readFrame() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int prev = -1;
        boolean inFrame = false;
        while (true) {
            int b = stream.read();
            if (b < 0) throw new java.io.EOFException("Live preview ended");
            if (!inFrame) {
                if (prev == 0xFF && b == 0xD8) {
                    inFrame = true;
                    out.write(0xFF);
                    out.write(0xD8);
                }
            } else {
                out.write(b);
                if (prev == 0xFF && b == 0xD9) return out.toByteArray();
            }
            prev = b;
        }
    }

    public void close() {
        body.close();
    }
}
