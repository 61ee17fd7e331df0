package com.brinedex.ui.activities;

import databinding.ActivityLanguageBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to ActivityLanguageBinding.inflate, returned by getBindingInflater. It holds
 * no state, so one shared INSTANCE serves every screen.
 */
final class LanguageActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final LanguageActivityInflater INSTANCE = new LanguageActivityInflater();

    LanguageActivityInflater() {
        super(1, ActivityLanguageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/brinedex/databinding/ActivityLanguageBinding;", 0);
    }

    public final ActivityLanguageBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityLanguageBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return inflate((LayoutInflater) obj);
    }
}
