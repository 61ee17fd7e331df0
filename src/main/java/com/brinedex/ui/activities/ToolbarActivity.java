/*
 * Base activity that inflates a subclass-supplied view binding in onCreate, sets its root as the
 * content view, and drops it in onDestroy. It also offers helpers that set the toolbar's
 * navigation icon and title through a toolbar binding.
 */
package com.brinedex.ui.activities;

import app.ui.binding.ToolbarBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.base.BaseActivity;

public abstract class ToolbarActivity<T extends ViewBinding> extends BaseActivity {

    private ViewBinding binding;

    private ToolbarBinding simpleToolbar;


    /**
     * Called once in onCreate with the activity's LayoutInflater; the returned binding's root
     * becomes the content view.
     */
    public abstract Function1<LayoutInflater, T> getBindingInflater();

    protected final T getBinding() {
        // Returns null before onCreate has run and after onDestroy, since binding is null then and
        // instanceof fails on null.
        if (!(binding instanceof ViewBinding)) return null;
        return (T) binding;
    }

    private void bindSimpleToolbar(ToolbarBinding simpleToolbarBinding) {
        // Only the first binding passed is kept, so later calls with a different binding still
        // change the first toolbar.
        if (simpleToolbar == null) simpleToolbar = simpleToolbarBinding;
    }

    public final void showSimpleToolbar(ToolbarBinding toolbarBinding) {
        Intrinsics.checkNotNullParameter(toolbarBinding, "toolbarBinding");
        bindSimpleToolbar(toolbarBinding);
        simpleToolbar.navigationIcon.setVisibility(View.VISIBLE);
    }

    public final void setToolbarTitle(String title, ToolbarBinding toolbarBinding) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(toolbarBinding, "toolbarBinding");
        bindSimpleToolbar(toolbarBinding);
        simpleToolbar.actionText.setText(title);
    }

    public final void setToolbarTitleRes(int stringRes, ToolbarBinding toolbarBinding) {
        Intrinsics.checkNotNullParameter(toolbarBinding, "toolbarBinding");
        bindSimpleToolbar(toolbarBinding);
        simpleToolbar.actionText.setText(getResources().getString(stringRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBindingInflater().invoke(getLayoutInflater());
        if (binding != null) setContentView(binding.getRoot());
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference makes getBinding return null for any caller after destruction.
        binding = null;
        super.onDestroy();
    }

}
