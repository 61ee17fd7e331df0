/*
 * Wraps a sink so that I/O errors go to a callback instead of being thrown, letting writers carry
 * on as if the stream had succeeded. After the first failed write, later writes drop their bytes.
 * flush and close still reach the delegate, and each of their failures is reported again.
 */
package app.cache;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultHidingSink extends ForwardingSink {
    private final Function1 onException;
    private boolean failed;

    public FaultHidingSink(final Sink delegate, final Function1 onException) {
        super(delegate);
        this.onException = onException;
    }

    @Override
    public void write(final Buffer source, final long byteCount) throws IOException {
        if (failed) {
            // Skipping still consumes the bytes, as write must, so the caller's buffer does not
            // keep growing after a failure.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (final IOException ex) {
            failed = true;
            onException.invoke(ex);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (final IOException ex) {
            failed = true;
            onException.invoke(ex);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (final IOException ex) {
            failed = true;
            onException.invoke(ex);
        }
    }
}
