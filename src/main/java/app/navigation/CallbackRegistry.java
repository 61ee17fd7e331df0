/*
 * Broadcasts an sku and a flag to registered listeners. notifyListeners calls each listener in the
 * order it was first added, because the set is a LinkedHashSet. Adding an equal listener twice
 * stores it once.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CallbackRegistry {
    @Inject
    public CallbackRegistry() {
    }


    /**
     * notifyListeners iterates this set directly, so a listener that adds or removes listeners
     * from inside its callback triggers ConcurrentModificationException.
     */
    private final Set<ChangeListener> listeners = new LinkedHashSet();

    public interface ChangeListener {

        void onValueChanged(Long sku, boolean isNewGuid);

    }

    public final void addListener(ChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add(listener);
    }

    public final void removeListener(ChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    // Bit 1 of the mask means isNewGuid was omitted and defaults to true.
    public static void notifyListeners$default(CallbackRegistry callbackRegistry, Long sku, boolean z, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = true;
        }
        callbackRegistry.notifyListeners(sku, z);
    }

    /**
     * The sku may be null; it is passed to every listener unchanged.
     */
    public final void notifyListeners(Long sku, boolean isNewGuid) {
        for (var it : listeners) {
            it.onValueChanged(sku, isNewGuid);
        }
    }

}
