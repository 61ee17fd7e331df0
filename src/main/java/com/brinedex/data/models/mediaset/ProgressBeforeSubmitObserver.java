/*
 * Delegate behind SubmitStateModel.progressBeforeSubmit. After each set it sends the new int to
 * onProgressUpdated of every listener that is still reachable. It does so only when submit was
 * possible at construction and submit is activated at that moment.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.properties.ObservableProperty;

public final class ProgressBeforeSubmitObserver extends ObservableProperty<Object> {
    /**
     * Captured once from the constructor. Later calls to setSubmitPossible do not change whether
     * progress is forwarded.
     */
    final boolean isSubmitPossible;
    final SubmitStateModel submitStateModel;

    public ProgressBeforeSubmitObserver(Object initialValue, boolean isSubmitPossible, SubmitStateModel submitStateModel) {
        super(initialValue);
        this.isSubmitPossible = isSubmitPossible;
        this.submitStateModel = submitStateModel;
    }

    @Override // kotlin.properties.ObservableProperty
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // newValue must be a Number because the delegate stores Integer values.
        int intValue = ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
        // Example: a model built with isSubmitPossible false never forwards progress, even after
        // setSubmitPossible(true) and setSubmitActivated(true).
        if (this.isSubmitPossible && this.submitStateModel.isSubmitActivated()) {
            for (Map.Entry<String, WeakReference<SubmitStateModel.Listener>> entry : this.submitStateModel.getListeners().entrySet()) {
                WeakReference<SubmitStateModel.Listener> value = entry.getValue();
                // Listeners whose WeakReference has been cleared are skipped, and their entries
                // stay in the map.
                SubmitStateModel.Listener listener = value != null ? value.get() : null;
                if (listener != null) {
                    listener.onProgressUpdated(intValue);
                }
            }
        }
    }
}
