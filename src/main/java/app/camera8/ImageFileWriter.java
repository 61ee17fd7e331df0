package app.camera8;

import F9.Unit;

import O9.CloseableKt;

import Q9.Function1;

import R9.Intrinsics;

import app.mediaset2.TaskRunner;
import U2.Photo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a photo's bytes to one file in the background, then reports the photo's file on the main
 * thread.
 */
public final class ImageFileWriter {

    private final TaskRunner asyncManager;
    private File file;

    public ImageFileWriter(TaskRunner asyncManager, File file) {
        Intrinsics.g(asyncManager, "asyncManager");
        Intrinsics.g(file, "file");
        this.asyncManager = asyncManager;
        this.file = file;
    }

    /**
     * Runs on the runner's worker. Open and write errors are printed, not rethrown, and the
     * callback receives input.file, which may differ from the file this writer targets.
     */
    private static final void writeAndNotify(ImageFileWriter writer, Photo input, Function1 callback) {

        Intrinsics.g(writer, "this$0");
        Intrinsics.g(input, "$input");
        Intrinsics.g(callback, "$callback");

        // The callback is posted whether or not the write succeeded.
        try {
            try {
                // Opening the stream truncates any existing file at this path.
                FileOutputStream fileOutputStream = new FileOutputStream(writer.file);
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
            // The whole array is written in one call, so an empty array produces an empty file.
            output.write(photo.data);
            output.flush();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally attaches a close failure to the original error as a suppressed
                // exception instead of masking it.
                CloseableKt.closeFinally(output, th);
            }
        }
        CloseableKt.closeFinally(output, null);
    }

    public final void write(Photo input, Function1 callback) {
        Intrinsics.g(input, "input");
        Intrinsics.g(callback, "callback");
        // Returns at once; the write runs on the runner's executor.
        this.asyncManager.execute(new Runnable() {
            @Override
            public final void run() {
                ImageFileWriter.writeAndNotify(ImageFileWriter.this, input, callback);
            }
        });
    }

}
