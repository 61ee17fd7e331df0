/*
 * Creates a SavedStateRegistry for an owner and drives it according to the owner's lifecycle.
 * performAttach must run while the owner is still INITIALIZED; it registers a Recreator observer,
 * attaches the registry to the lifecycle and sets a flag. performRestore attaches first if that
 * flag is unset, refuses once the owner is STARTED or later, and then loads the bundle into the
 * registry. performSave writes the registry's state into a bundle. Instances come from the static
 * create or from Companion.create.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateController {
    public static final Companion Companion = new Companion(null);
    private final SavedStateOwner owner;
    private final SavedStateRegistry registry;
    /**
     * Only performAttach sets this, and performRestore reads it to decide whether attaching still
     * has to be done.
     */
    private boolean restored;

    public /* synthetic */ SavedStateController(SavedStateOwner owner,
                                                DefaultConstructorMarker defaultConstructorMarker) {
        this(owner);
    }

    private SavedStateController(SavedStateOwner owner) {
        this.owner = owner;
        registry = new SavedStateRegistry();
    }

    public static final SavedStateController create(
            SavedStateOwner owner) {
        return Companion.create(owner);
    }

    public final SavedStateRegistry getRegistry() {
        return registry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = owner.getLifecycle();
        // Any other state, such as CREATED, throws here before anything is registered.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(
                    "Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(owner));
        registry.performAttach$savedstate_release(lifecycle);
        restored = true;
    }

    public final void performRestore(Bundle bundle) {
        if (!restored) {
            performAttach();
        }
        Lifecycle lifecycle = owner.getLifecycle();
        // CREATED still passes, but STARTED or RESUMED throw, so a restore can only happen before
        // the owner starts.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.getCurrentState()).toString());
        }
        registry.performRestore$savedstate_release(bundle);
    }

    public final void performSave(Bundle bundle) {
        registry.performSave(bundle);
    }

    public static final class Companion  {
        private Companion() {
        }

        public /* synthetic */ Companion(
                DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SavedStateController create(
                SavedStateOwner owner) {
            return new SavedStateController(owner, null);
        }
    }
}
