package com.brinedex.ui.activities;

import databinding.ActivityProductDetailsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to ActivityProductDetailsBinding.inflate for getBindingInflater. It is
 * stateless, so a single INSTANCE is shared.
 */
final class ProductDetailsActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final ProductDetailsActivityInflater INSTANCE = new ProductDetailsActivityInflater();

    ProductDetailsActivityInflater() {
        super(1, ActivityProductDetailsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/brinedex/databinding/ActivityProductDetailsBinding;", 0);
    }

    public final ActivityProductDetailsBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityProductDetailsBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return inflate((LayoutInflater) obj);
    }
}
