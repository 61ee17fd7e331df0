/*
 * Receives the server setting picked in the base URL dialog and shows its title in
 * TestModeActivity's info subtitle. The apply action later reads that title back through
 * fromTitle. Nothing is kept here beyond the activity reference, and if the binding or row is
 * missing the pick is dropped.
 */
package com.brinedex.ui.activities;

import app.ui.binding.TextPanelBinding;
import app.ui.binding.ConstraintTextPairBinding;

import kotlin.Unit;

import app.settings.BaseUrlSetting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

final class TestModeSelectionListener extends Lambda implements Function1 {
    private final TestModeActivity activity;

    TestModeSelectionListener(final TestModeActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onModeSelected(final BaseUrlSetting it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TextPanelBinding binding = (TextPanelBinding) activity.getBinding();
        ConstraintTextPairBinding serverTypeItem;
        TextView detailView;
        if (binding != null && (serverTypeItem = binding.info) != null) {
            detailView = serverTypeItem.subtitleText;
        } else {
            detailView = null;
        }
        if (detailView != null) {
            // Writing the title, rather than a URL, lets fromTitle recognise the pick on apply.
            detailView.setText(it.getTitle());
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to BaseUrlSetting and returns Unit, since the caller expects no
        // value.
        onModeSelected((BaseUrlSetting) obj);
        return Unit.INSTANCE;
    }
}
