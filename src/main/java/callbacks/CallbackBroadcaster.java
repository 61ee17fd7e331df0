/*
 * Keeps a duplicate-free list of listeners that register and unregister change. Each event walks a
 * copy of that list, so a callback can unregister itself during dispatch.
 */
package callbacks;

import app.camera4.PhotoCallback;
import camera.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each shutter and photo event on to every registered PhotoCallback, in registration order.
 */
public final class CallbackBroadcaster implements PhotoCallback {
    private final List<PhotoCallback> callbacks = new ArrayList<>();

    public void register(PhotoCallback callback) {
        // Duplicates are detected through equals and skipped, so a callback fires once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(PhotoCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onShutter() {
        // A snapshot guards against ConcurrentModificationException when a callback changes the
        // list mid-loop.
        for (PhotoCallback callback : new ArrayList<>(callbacks)) {
            callback.onShutter();
        }
    }

    @Override
    public void onPhotoTaken(Photo photo) {
        for (PhotoCallback callback : new ArrayList<>(callbacks)) {
            callback.onPhotoTaken(photo);
        }
    }
}
