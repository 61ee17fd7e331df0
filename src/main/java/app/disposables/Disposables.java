package app.disposables;

import app.disposables.internal.NoOpDisposable;

public abstract class Disposables {
    /**
     * Returns the shared NoOpDisposable instance, not a new object per call.
     */
    public static Disposable empty() {
        return NoOpDisposable.INSTANCE;
    }
}
