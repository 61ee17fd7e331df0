/*
 * Writes a photo's bytes to one fixed file on a background task, then posts a main-thread callback
 * that carries the photo's rotation. write hands the work to the task runner's execute.
 * writeAndNotify opens and buffers the file and calls writeBytes, which writes, flushes and closes
 * the stream. Its finally block then posts a WriteCallback through postToMain.
 */
package app.camera8;

import kotlin.Unit;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.mediaset2.TaskRunner;
import camera.Photo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFileWriter {

    private final TaskRunner asyncManager;
    private File file;

    public ImageFileWriter(TaskRunner asyncManager, File file) {
        Intrinsics.checkNotNullParameter(asyncManager, "asyncManager");
        Intrinsics.checkNotNullParameter(file, "file");
        this.asyncManager = asyncManager;
        this.file = file;
    }

    private static final void writeAndNotify(ImageFileWriter writer, Photo input, Function1 callback) {

        Intrinsics.checkNotNullParameter(writer, "this$0");
        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        // The callback is posted whether or not the write succeeded.
        try {
            try {
                // Opening the file replaces any earlier contents; if the file cannot be opened,
                // the exception is only printed and the callback still follows.
                FileOutputStream fileOutputStream = new FileOutputStream(writer.file);
                // A FileOutputStream is never a BufferedOutputStream, so this always wraps it in
                // an 8192-byte buffer.
                BufferedOutputStream bufferedOutputStream = (Object) fileOutputStream instanceof BufferedOutputStream ? (BufferedOutputStream) (Object) fileOutputStream : new BufferedOutputStream(fileOutputStream, 8192);
                writer.writeBytes(input, bufferedOutputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } finally {
            writer.asyncManager.postToMain(new WriteCallback(callback, input));
        }
    }

    // Writes the photo bytes and closes the stream in every case.
    private final void writeBytes(Photo photo, BufferedOutputStream output) throws IOException {
        try {
            output.write(photo.data);
            output.flush();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the stream is closed with the error attached, and the original
                // throwable then propagates to the caller's catch blocks.
                CloseableKt.closeFinally(output, th);
            }
        }
        // On the success path the stream is closed normally; a close failure here surfaces as an
        // IOException.
        CloseableKt.closeFinally(output, null);
    }

    public final void write(Photo input, Function1 callback) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Returns at once; the write and the callback happen later on the runner.
        this.asyncManager.execute(new Runnable() {
            @Override
            public final void run() {
                ImageFileWriter.writeAndNotify(ImageFileWriter.this, input, callback);
            }
        });
    }

}
