/*
 * Models a submit action with three observed properties: progressBeforeSubmit, isSubmitPossible
 * and isSubmitting. Each one delegates to an ObservableProperty subclass that, after every set,
 * calls back the listeners stored in a String-keyed map of weak references. isSubmitActivated is a
 * plain field that notifies nobody. It gates progress callbacks and is passed along with status
 * callbacks, so its value must be set before the property changes it should affect. Listeners are
 * added by putting into getListeners() or by swapping the whole map.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the submit state and notifies registered listeners when it changes.
 */
public final class SubmitStateModel {

    /**
     * Changing this notifies no listener. Observers read it when they fire.
     */
    private boolean isSubmitActivated;

    private final ReadWriteProperty progressBeforeSubmit$delegate;

    private final ReadWriteProperty isSubmitPossible$delegate;

    private final ReadWriteProperty isSubmitting$delegate;

    /**
     * Keyed by String, so registering again under the same key replaces the earlier listener.
     * Values are weak, so a listener held nowhere else can be collected and is then skipped.
     */
    private Map<String, WeakReference<Listener>> listeners;

    /**
     * Index 0 is progressBeforeSubmit, 1 is isSubmitPossible and 2 is isSubmitting. Each getter
     * and setter must pass the matching KProperty to its own delegate.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SubmitStateModel.class, "progressBeforeSubmit", "getProgressBeforeSubmit()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SubmitStateModel.class, "isSubmitPossible", "isSubmitPossible()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SubmitStateModel.class, "isSubmitting", "isSubmitting()Z", 0))
    };

    /**
     * Notified when the submit state changes.
     */
    public interface Listener {
        void onProgressUpdated(int progress);
        void onSubmitStatusUpdated(boolean isSubmitPossible, boolean isSubmitActivated);
        void onSubmitting(boolean isSubmitting);
    }

    public SubmitStateModel() {
        // Mask 15 is 1|2|4|8, so every argument takes its default: all flags false and progress 0.
        this(false, false, false, 0, 15, null);
    }

    public final Map<String, WeakReference<Listener>> getListeners() {
        return this.listeners;
    }

    public final int getProgressBeforeSubmit() {
        // Reads the boxed value held by the delegate and unboxes it.
        return ((Number) this.progressBeforeSubmit$delegate.getValue(this, delegatedProperties[0])).intValue();
    }

    public final boolean isSubmitActivated() {
        return this.isSubmitActivated;
    }

    public final boolean isSubmitPossible() {
        return ((Boolean) this.isSubmitPossible$delegate.getValue(this, delegatedProperties[1])).booleanValue();
    }

    public final boolean isSubmitting() {
        return ((Boolean) this.isSubmitting$delegate.getValue(this, delegatedProperties[2])).booleanValue();
    }

    public final void setListeners(Map<String, WeakReference<Listener>> listeners) {
        Intrinsics.checkNotNullParameter(listeners, "<set-?>");
        this.listeners = listeners;
    }

    public final void setProgressBeforeSubmit(int progressBeforeSubmit) {
        // Every call, even with an unchanged value, reaches
        // ProgressBeforeSubmitObserver.afterChange.
        this.progressBeforeSubmit$delegate.setValue(this, delegatedProperties[0], progressBeforeSubmit);
    }

    public final void setSubmitActivated(boolean isSubmitActivated) {
        this.isSubmitActivated = isSubmitActivated;
    }

    public final void setSubmitPossible(boolean isSubmitPossible) {
        // Notifies listeners but does not change the submit-possible flag the progress observer
        // captured at construction.
        this.isSubmitPossible$delegate.setValue(this, delegatedProperties[1], isSubmitPossible);
    }

    public final void setSubmitting(boolean isSubmitting) {
        // Every call sends onSubmitting to all reachable listeners, with no gating.
        this.isSubmitting$delegate.setValue(this, delegatedProperties[2], isSubmitting);
    }

    /**
     * isSubmitPossible seeds both SubmitPossibleObserver and the fixed gate in
     * ProgressBeforeSubmitObserver. The map is created last, but building the delegates fires no
     * callbacks, so no observer reads it during construction.
     */
    public SubmitStateModel(boolean isSubmitPossible, boolean isSubmitActivated, boolean isSubmitting, int progressBeforeSubmit) {
        this.isSubmitActivated = isSubmitActivated;
        Delegates delegates = Delegates.INSTANCE;
        this.progressBeforeSubmit$delegate = new ProgressBeforeSubmitObserver(Integer.valueOf(progressBeforeSubmit), isSubmitPossible, this);
        this.isSubmitPossible$delegate = new SubmitPossibleObserver(Boolean.valueOf(isSubmitPossible), this);
        this.isSubmitting$delegate = new SubmittingObserver(Boolean.valueOf(isSubmitting), this);
        this.listeners = new LinkedHashMap();
    }

    // Bits of mask mark the arguments that take their default value.
    public SubmitStateModel(boolean isSubmitPossible, boolean isSubmitActivated, boolean isSubmitting, int progressBeforeSubmit, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 (1|4) forces isSubmitPossible and isSubmitting to false, while
        // isSubmitActivated and progressBeforeSubmit keep the passed values.
        this((mask & 1) != 0 ? false : isSubmitPossible, (mask & 2) != 0 ? false : isSubmitActivated, (mask & 4) != 0 ? false : isSubmitting, (mask & 8) != 0 ? 0 : progressBeforeSubmit);
    }
}
