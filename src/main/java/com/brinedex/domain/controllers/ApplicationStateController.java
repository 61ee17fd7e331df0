/*
 * Tracks when the whole app process moves between foreground and background and passes each change
 * on to registered listeners. The constructor attaches an observer to the process-wide lifecycle.
 * Its ON_START and ON_STOP handlers walk a snapshot of the listener set and call onForeground or
 * onBackground on each listener. addListener and removeListener edit the same set that the
 * handlers copy, so a change shows up from the next lifecycle event on.
 */
package com.brinedex.domain.controllers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import app.svg.export.Logger;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ApplicationStateController {
    /**
     * A LinkedHashSet calls listeners in the order they were added, and adding the same listener
     * twice still gives only one call per event.
     */
    private final Set<ApplicationStateListener> listeners = new LinkedHashSet<>();

    /**
     * Both callbacks default to no-ops, so a listener overrides only the transition it cares
     * about.
     */
    public interface ApplicationStateListener {
        default void onForeground() {
        }

        default void onBackground() {
        }

        /**
         * Static no-op counterparts of the two default methods, each taking the listener as an
         * explicit argument.
         */
        public static abstract class ApplicationStateListenerDefaults {
            public static void onForeground(ApplicationStateListener applicationStateListener) {
            }

            public static void onBackground(ApplicationStateListener applicationStateListener) {
            }
        }
    }

    @Inject
    public ApplicationStateController() {
        // Runs once per instance; a second instance would register a second observer and dispatch
        // every event twice.
        registerLifecycleObserver();
    }

    /**
     * Returns the live set, not a copy, so the lifecycle handlers take their own snapshot before
     * iterating.
     */
    public static final Set getListeners(ApplicationStateController applicationStateController) {
        return applicationStateController.listeners;
    }

    private final void registerLifecycleObserver() {
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(new LifecycleObserver() {
            // ON_STOP here is the process-level stop, reached once the app has no started activity
            // left, not when any single screen stops.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public final void onMoveToBackground() {
                Logger.errorf("Moving to background…");
                // A copy of the set is iterated here, so a listener may add or remove a listener
                // from inside its callback.
                Iterator<ApplicationStateListener> it = new LinkedHashSet<ApplicationStateListener>(ApplicationStateController.getListeners(ApplicationStateController.this)).iterator();
                while (it.hasNext()) {
                    it.next().onBackground();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public final void onMoveToForeground() {
                Logger.errorf("Returning to foreground…");
                // Uses the same snapshot copy as the background handler.
                Iterator<ApplicationStateListener> it = new LinkedHashSet<ApplicationStateListener>(ApplicationStateController.getListeners(ApplicationStateController.this)).iterator();
                while (it.hasNext()) {
                    it.next().onForeground();
                }
            }
        });
    }

    public final void addListener(ApplicationStateListener applicationStateListener) {
        Intrinsics.checkNotNullParameter(applicationStateListener, "listener");
        // A listener stays registered until removeListener is called, because the set holds a
        // strong reference to it.
        this.listeners.add(applicationStateListener);
    }

    public final void removeListener(ApplicationStateListener applicationStateListener) {
        Intrinsics.checkNotNullParameter(applicationStateListener, "listener");
        this.listeners.remove(applicationStateListener);
    }
}
