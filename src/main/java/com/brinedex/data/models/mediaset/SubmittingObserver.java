/*
 * Delegate behind SubmitStateModel.isSubmitting. After every set it sends the new boolean to
 * onSubmitting of each listener whose weak reference still resolves. Unlike the progress delegate,
 * it has no gate.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.properties.ObservableProperty;

public final class SubmittingObserver extends ObservableProperty<Object> {
    final SubmitStateModel submitStateModel;

    public SubmittingObserver(Object initialValue, SubmitStateModel submitStateModel) {
        super(initialValue);
        this.submitStateModel = submitStateModel;
    }

    @Override // kotlin.properties.ObservableProperty
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The value is unboxed from Boolean because the delegate stores objects.
        boolean booleanValue = ((Boolean) newValue).booleanValue();
        ((Boolean) oldValue).booleanValue();
        for (Map.Entry<String, WeakReference<SubmitStateModel.Listener>> entry : this.submitStateModel.getListeners().entrySet()) {
            WeakReference<SubmitStateModel.Listener> value = entry.getValue();
            // Null map values and collected listeners are both skipped, and their entries are left
            // in the map.
            SubmitStateModel.Listener listener = value != null ? value.get() : null;
            if (listener != null) {
                listener.onSubmitting(booleanValue);
            }
        }
    }
}
