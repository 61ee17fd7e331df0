/*
 * Delegate behind SubmitStateModel.isSubmitPossible. After each set it calls onSubmitStatusUpdated
 * on every listener still reachable, passing the new value together with the current
 * isSubmitActivated flag.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.properties.ObservableProperty;

public final class SubmitPossibleObserver extends ObservableProperty<Object> {
    final SubmitStateModel submitStateModel;

    public SubmitPossibleObserver(Object initialValue, SubmitStateModel submitStateModel) {
        super(initialValue);
        this.submitStateModel = submitStateModel;
    }

    @Override // kotlin.properties.ObservableProperty
    protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The value is unboxed from Boolean because the delegate stores objects.
        boolean booleanValue = ((Boolean) newValue).booleanValue();
        ((Boolean) oldValue).booleanValue();
        // Calls follow the map's iteration order, which is registration order for the default
        // LinkedHashMap.
        for (Map.Entry<String, WeakReference<SubmitStateModel.Listener>> entry : this.submitStateModel.getListeners().entrySet()) {
            WeakReference<SubmitStateModel.Listener> value = entry.getValue();
            SubmitStateModel.Listener listener = value != null ? value.get() : null;
            if (listener != null) {
                // isSubmitActivated is read at notification time, so callers must set activation
                // before possibility if listeners are to see the new activation.
                listener.onSubmitStatusUpdated(booleanValue, this.submitStateModel.isSubmitActivated());
            }
        }
    }
}
