/*
 * Wraps another RequestBody so its bytes pass through a counting sink that reports upload progress
 * as a percentage. The wrapped body supplies the content type and length. Each writeTo builds a
 * fresh ProgressSink around the destination and buffers it. The wrapped body then writes into that
 * buffer, and a flush pushes everything through the counter to the destination.
 */
package app.retry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private Function1 listener;

    public ProgressRequestBody(RequestBody body, Function1 listener) {
        Intrinsics.checkNotNullParameter(body, "requestBody");
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink, this.body, this.listener));
        this.body.writeTo(bufferedSink);
        // Without the flush, bytes still held in the buffer would not reach ProgressSink.write,
        // and the final percentage might go unreported.
        bufferedSink.flush();
    }

    /**
     * Counts bytes on their way to the delegate sink. Its counters start at zero because writeTo
     * makes a new instance each time.
     */
    public final class ProgressSink extends ForwardingSink {
        private final RequestBody body;
        private long bytesWritten;
        private int lastPercent;
        private Function1 listener;
        private int percent;

        public ProgressSink(Sink sink, RequestBody body, Function1 listener) {
            super(sink);
            Intrinsics.checkNotNullParameter(sink, "sink");
            Intrinsics.checkNotNullParameter(body, "requestBody");
            this.body = body;
            this.listener = listener;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            Intrinsics.checkNotNullParameter(source, "source");
            // Bytes are counted only after the delegate write returns, so a write that throws adds
            // nothing.
            super.write(source, byteCount);
            this.bytesWritten = this.bytesWritten + byteCount;
            // contentLength is queried again on each write. With 1000 bytes, writes of 300, 20 and
            // 680 give 30 (reported), 32 (skipped, only 2 above 30) and 100 (reported).
            this.percent = (int) ((this.bytesWritten * 100) / this.body.contentLength());
            // Report only every 5 percent, and always at completion
            if (this.percent - this.lastPercent >= 5 || this.percent == 100) {
                Function1 function1 = this.listener;
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(this.percent));
                }
                this.lastPercent = this.percent;
            }
        }
    }
}
