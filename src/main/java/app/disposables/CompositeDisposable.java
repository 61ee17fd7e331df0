/*
 * Collects RxJava disposables so they can all be released with one dispose call. add stores items
 * in a lazily created OpenHashSet under the object's lock. dispose detaches that set under the
 * lock, then disposes each element outside it and gathers any failures. Once disposed, the
 * container stays disposed and disposes any item offered to it instead of keeping it.
 */
package app.disposables;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;

public final class CompositeDisposable
implements Disposable {
    OpenHashSet resources;
    /**
     * Volatile so the unlocked fast-path checks in add and dispose see an earlier dispose. It only
     * ever goes from false to true.
     */
    volatile boolean disposed;

    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                // Checked again inside the lock because another thread may dispose between the two
                // reads.
                if (!this.disposed) {
                    OpenHashSet set = this.resources;
                    if (set == null) {
                        set = new OpenHashSet();
                        this.resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed. The incoming item is disposed at once, and false
        // tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

    void disposeElements(OpenHashSet resources) {
        if (resources == null) {
            return;
        }
        Object[] elements = resources.keys();
        ArrayList errors = null;
        int count = elements.length;
        int index = 0;
        while (index < count) {
            Object element = elements[index];
            // The key array can hold empty slots; instanceof is false for null, so those slots are
            // skipped.
            if (element instanceof Disposable) {
                try {
                    ((Disposable)element).dispose();
                }
                catch (Throwable throwable) {
                    // Fatal errors are rethrown at once. Other failures are recorded so the
                    // remaining elements are still disposed.
                    Exceptions.throwIfFatal(throwable);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(throwable);
                }
            }
            ++index;
        }
        if (errors == null) return;
        // A single failure is rethrown alone through wrapOrThrow; two or more are bundled into a
        // CompositeException.
        if (errors.size() == 1) {
            throw ExceptionHelper.wrapOrThrow((Throwable)errors.get(0));
        }
        throw new CompositeException(errors);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.resources;
            this.resources = null;
        }
        // Runs outside the lock, so element dispose calls do not hold this object's monitor.
        // resources is already null, so a later dispose finds nothing to release.
        this.disposeElements(set);
    }
}
