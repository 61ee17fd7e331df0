/*
 * Puts a string dropdown into a toolbar by inflating the spinner layout without attaching it,
 * adding its root to the toolbar, and then binding a StringSpinnerAdapter built from the items and
 * the selection listener.
 */
package com.brinedex.misc.extensions;

import app.ui.binding.SpinnerBinding;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.List;

import app.adapters.StringSpinnerAdapter;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToolbarExtensionsKt {
    public static final void setupSpinner(Toolbar toolbar, List<String> list, StringSpinnerAdapter.SelectionListener selectionListener) {
        Intrinsics.checkNotNullParameter(toolbar, "<this>");
        Intrinsics.checkNotNullParameter(list, "spinnerItems");
        Intrinsics.checkNotNullParameter(selectionListener, "listener");
        // The toolbar is passed as the parent only to resolve layout params, so the explicit
        // addView below is what places the spinner.
        SpinnerBinding spinnerBinding = SpinnerBinding.inflate(LayoutInflater.from(toolbar.getContext()), toolbar, false);
        Intrinsics.checkNotNullExpressionValue(spinnerBinding, "inflate(...)");
        // -1 is MATCH_PARENT for both width and height, so the spinner fills the space the toolbar
        // gives it.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
        // Each call adds a new spinner view, so calling this twice on the same toolbar leaves two
        // spinners.
        toolbar.addView(spinnerBinding.getRoot(), layoutParams);
        Context context = toolbar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        StringSpinnerAdapter stringSpinnerAdapter = new StringSpinnerAdapter(context, list, selectionListener);
        spinnerBinding.spinner.setAdapter(stringSpinnerAdapter);
    }
}
