/*
 * Runs Runnables on a background thread pool, and posts Function0 callbacks to the main thread
 * through a Handler bound to the main Looper.
 */
package app.mediaset2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner {

    /**
     * Each TaskRunner owns its own pool of three threads; while all three are busy, further tasks
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Runs the task on the background thread pool.
     */
    public  void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        executor.execute(runnable);
    }

    /**
     * Runs the callback on the main thread.
     */
    public  void postToMain(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Handler handler = new Handler(Looper.getMainLooper());
        // The callback's return value is discarded. A new Handler is made per call, but every one
        // posts to the same main looper.
        handler.post(() -> callback.invoke());
    }
}
