package app.mediaset;

import R9.Intrinsics;

import android.content.res.Configuration;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Calls listeners in registration order; adding the same listener twice keeps a single entry.
 */
public final class ConfigChangeDispatcher {
    private final Set<ConfigChangeListener> listeners = new LinkedHashSet<>();

    public final void addListener(ConfigChangeListener listener) {
        Intrinsics.g(listener, "listener");
        this.listeners.add(listener);
    }

    public final void notifyConfigurationChanged(Configuration newConfig) {
        Intrinsics.g(newConfig, "newConfig");
        // Adding or removing a listener from inside the callback throws
        // ConcurrentModificationException, because the set's iterator is fail-fast.
        Iterator<ConfigChangeListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onConfigurationChanged(newConfig);
        }
    }

    public final void removeListener(ConfigChangeListener listener) {
        Intrinsics.g(listener, "listener");
        this.listeners.remove(listener);
    }
}
