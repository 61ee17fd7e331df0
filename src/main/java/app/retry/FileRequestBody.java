package app.retry;

import kotlin.Unit;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileRequestBody extends RequestBody {
    private final File file;
    /**
     * Optional callback; when it is null, progress is still computed but not reported.
     */
    private Function1 listener;
    /**
     * These counters live on the instance and are reset at the start of each writeTo call.
     */
    private long bytesWritten;
    private int percent;
    private int lastPercent;

    public FileRequestBody(File file, Function1 function1) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.listener = function1;
    }

    /**
     * Overridable hook, called with each percentage that passes the reporting threshold.
     */
    public void notifyProgress(int i) {
        Function1 function1 = listener;
        if (function1 != null) {
            function1.invoke(Integer.valueOf(i));
        }
    }

    @Override
    public long contentLength() {
        // Reads the size from disk on every call; File.length gives 0 for a missing file.
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.Companion.parse("image/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        byte[] buffer = new byte[8192];
        bytesWritten = 0;
        percent = 0;
        lastPercent = 0;
        FileInputStream inputStream = new FileInputStream(this.file);
        try {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    Unit unit = Unit.INSTANCE;
                    break;
                }
                // Re-read for every chunk; an empty file ends the loop before anything is written
                // to the sink.
                long length = this.file.length();
                if (length == 0) {
                    break;
                }
                bytesWritten = bytesWritten + read;
                // Long arithmetic keeps the product exact before dividing: after 16384 of 100000
                // bytes, 1638400 / 100000 = 16.
                percent = (int) ((bytesWritten * 100) / length);
                // Report only every 5 percent, and always at completion
                if (percent - lastPercent >= 5 || percent == 100) {
                    // Runs before the chunk is written, so 100 is reported just ahead of the last
                    // write.
                    notifyProgress(percent);
                    lastPercent = percent;
                }
                sink.write(buffer, 0, read);
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // On failure the stream is closed with the original error, so an exception from
                // close is attached to that error rather than replacing it.
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
    }

    /**
     * Kotlin default-argument constructor: bit 2 of mask marks the listener as omitted, so it
     * becomes null.
     */
    public FileRequestBody(File file, Function1 listener, int mask, DefaultConstructorMarker marker) {
        this(file, (mask & 2) != 0 ? null : listener);
    }
}
