/*
 * Streams an HTTP response body into a file in 4096-byte chunks, optionally reporting percentage
 * progress, and returns whether the copy completed. Read or write failures return false, while
 * other throwables close both streams and propagate.
 */
package com.brinedex.misc.extensions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseBodyExtensionsKt {
    public static boolean writeBodyToFile$default(ResponseBody responseBody, File file, Function1 function1, int i, Object obj) {
        // Bit 1 of the mask is set when the caller left onProgress out, so no progress is
        // reported.
        if ((i & 2) != 0) {
            function1 = null;
        }
        return writeBodyToFile(responseBody, file, function1);
    }

    public static final boolean writeBodyToFile(ResponseBody responseBody, File file, Function1<? super Integer, Unit> onProgress) {
        Intrinsics.checkNotNullParameter(responseBody, "<this>");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the size is unknown. In that case the size check below
                // skips all progress reporting, but the copy still runs.
                long contentLength = responseBody.contentLength();
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(file);
                long written = 0L;
                int lastProgress = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        outputStream.flush();
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    written += read;
                    if (contentLength > 0L) {
                        // The multiplication happens in long before the division, so large files
                        // do not overflow. For example, 4096 bytes written out of 20000 gives 20.
                        int progress = (int) (100 * written / contentLength);
                        // Progress is reported in steps of at least 5 percent, and always on completion
                        if (progress != 100 && progress - lastProgress < 5) {
                            continue;
                        }
                        if (onProgress != null) {
                            onProgress.invoke(progress);
                        }
                        lastProgress = progress;
                    }
                }
            } catch (IOException e) {
                // Whatever was already written stays in the file when false is returned.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                return false;
            } catch (Throwable e) {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                throw e;
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
