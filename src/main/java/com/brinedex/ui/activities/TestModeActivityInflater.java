/*
 * Adapts the static TextPanelBinding.inflate to the one-argument function type that
 * getBindingInflater returns. invoke casts its argument and delegates to inflate, which throws on
 * a null inflater before anything is inflated.
 */
package com.brinedex.ui.activities;

import app.ui.binding.TextPanelBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to TextPanelBinding.inflate for getBindingInflater. It is stateless
 * and shared as INSTANCE.
 */
final class TestModeActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final TestModeActivityInflater INSTANCE = new TestModeActivityInflater();

    TestModeActivityInflater() {
        // The arity, owner class, name and JVM signature describe the referenced method to
        // Kotlin's function-reference machinery.
        super(1, TextPanelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/TextPanelBinding;", 0);
    }

    public final TextPanelBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return TextPanelBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-LayoutInflater argument fails here with ClassCastException.
        return inflate((LayoutInflater) obj);
    }
}
