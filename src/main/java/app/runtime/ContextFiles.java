package app.runtime;

import android.content.Context;
import android.os.Looper;

import java.io.File;

/**
 * Thread and cache-directory helpers for the image loading code.
 */
public final class ContextFiles {
    private ContextFiles() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The app's cache directory, created first if it was removed.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir;
    }
}
