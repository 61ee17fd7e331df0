/*
 * Defines the second AR tutorial page, whose views are inflated from ImagePairBinding through a
 * shared function reference that bindingInflater hands to the base class.
 */
package app.lanrano;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.fragments.BaseBindingSheet;

import app.ui.binding.ImagePairBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Second page of the AR tutorial. It has no logic of its own: its views come from
 * ImagePairBinding and every override forwards to BaseBindingSheet.
 */
public final class SecondStepLanraNoFragment extends BaseBindingSheet<ImagePairBinding> {

    /**
     * Used by the tutorial dialog's setupPager to create this page.
     */
    public static final Factory factory = new Factory(null);

    @Override
    public Function3 bindingInflater() {
        return SecondStepBindingInflater.INSTANCE;
    }

    /**
     * This override, onStart, onStop and onViewCreated only forward to BaseBindingSheet;
     * onViewCreated first rejects a null view.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new page per call, without an arguments bundle.
         */
        public final SecondStepLanraNoFragment newInstance() {
            return new SecondStepLanraNoFragment();
        }
    }

    /**
     * Shared function reference to ImagePairBinding.inflate. invoke unboxes the third
     * argument, so it must be a non-null Boolean.
     */
    static final class SecondStepBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final SecondStepBindingInflater INSTANCE = new SecondStepBindingInflater();

        SecondStepBindingInflater() {
            // The arity 3 and the descriptor point the reference at
            // ImagePairBinding.inflate(LayoutInflater, ViewGroup, boolean).
            super(3, ImagePairBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/ui/binding/ImagePairBinding;", 0);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }

        /**
         * Only the inflater is null-checked; the parent and the boolean pass through unchanged.
         */
        public final ImagePairBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return ImagePairBinding.inflate(p0, p1, p2);
        }
    }
}
