/*
 * Base fragment that holds a view binding for as long as its view exists. A subclass supplies the
 * inflater function. onCreateView stores that function's result and returns its root,
 * onDestroyView clears it, and getBinding hands out the typed binding only in between.
 */
package app.ui.fragments;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingSheet<VB extends ViewBinding> extends ToolbarFragment {
    private ViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // FALSE asks the inflater not to attach the root to the container, so the fragment manager
        // can attach it.
        ViewBinding viewBinding = (ViewBinding) bindingInflater().invoke(layoutInflater, viewGroup, Boolean.FALSE);
        this.binding = viewBinding;
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public abstract Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater();

    protected final VB getBinding() {
        // Returns null before onCreateView and after onDestroyView.
        return (VB) (this.binding instanceof ViewBinding ? this.binding : null);
    }
}
