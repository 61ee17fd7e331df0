/*
 * Adapts the static RecyclerPanelBinding.inflate to the one-argument function type that
 * getBindingInflater returns. invoke casts its argument to LayoutInflater and forwards it to
 * inflate, which throws on a null inflater before anything is inflated.
 */
package com.brinedex.ui.activities;

import app.ui.binding.RecyclerPanelBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to RecyclerPanelBinding.inflate, returned by getBindingInflater. It holds
 * no state, so one shared INSTANCE serves every screen.
 */
final class LanguageActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final LanguageActivityInflater INSTANCE = new LanguageActivityInflater();

    LanguageActivityInflater() {
        // Arity 1, together with the owner class, the method name and the JVM signature, describes
        // the referenced method to Kotlin's function-reference machinery.
        super(1, RecyclerPanelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/RecyclerPanelBinding;", 0);
    }

    public final RecyclerPanelBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return RecyclerPanelBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-LayoutInflater argument fails here with ClassCastException.
        return inflate((LayoutInflater) obj);
    }
}
