/*
 * Passes each configuration change to every registered listener, in the order the listeners were
 * added. Listeners stay registered until removeListener is called with the same instance.
 */
package app.mediaset;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ConfigChangeDispatcher {
    @Inject
    public ConfigChangeDispatcher() {
    }

    /**
     * Keeps insertion order and holds no duplicates, so a listener added twice has one entry and
     * is called once per change.
     */
    private final Set<ConfigChangeListener> listeners = new LinkedHashSet<>();

    public final void addListener(ConfigChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    public final void notifyConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // Iterates over a snapshot, so a listener may add or remove listeners
        // from inside the callback without disturbing this pass.
        Iterator<ConfigChangeListener> it = new ArrayList<>(this.listeners).iterator();
        while (it.hasNext()) {
            it.next().onConfigurationChanged(newConfig);
        }
    }

    public final void removeListener(ConfigChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }
}
