/*
 * Adapts the static RecyclerFragmentBinding.inflate to the one-argument function type that
 * getBindingInflater returns. invoke casts its argument to LayoutInflater and delegates to
 * inflate, which throws on a null inflater before the binding is created.
 */
package com.brinedex.ui.activities;

import app.ui.binding.RecyclerFragmentBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to RecyclerFragmentBinding.inflate for getBindingInflater. It is
 * stateless, so a single INSTANCE is shared.
 */
final class ProductDetailsActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final ProductDetailsActivityInflater INSTANCE = new ProductDetailsActivityInflater();

    ProductDetailsActivityInflater() {
        // The arity, owner class, name and JVM signature identify the referenced method for
        // Kotlin's function-reference support.
        super(1, RecyclerFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/RecyclerFragmentBinding;", 0);
    }

    public final RecyclerFragmentBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return RecyclerFragmentBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-LayoutInflater argument fails here with ClassCastException.
        return inflate((LayoutInflater) obj);
    }
}
