package com.brinedex.ui.activities;

import databinding.ActivityTestModeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to ActivityTestModeBinding.inflate for getBindingInflater. It is stateless
 * and shared as INSTANCE.
 */
final class TestModeActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final TestModeActivityInflater INSTANCE = new TestModeActivityInflater();

    TestModeActivityInflater() {
        super(1, ActivityTestModeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/brinedex/databinding/ActivityTestModeBinding;", 0);
    }

    public final ActivityTestModeBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ActivityTestModeBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return inflate((LayoutInflater) obj);
    }
}
