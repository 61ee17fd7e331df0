/*
 * Lets the user switch the server the app talks to. onCreate fills a single info row with the
 * label "Server type" and the current base URL. Tapping the row's footer opens a dialog, whose
 * TestModeSelectionListener writes the chosen setting's title into that row's subtitle. The apply
 * menu item reads the subtitle back, maps it to a BaseUrlSetting, stores it, logs out when the
 * setting changed, and leaves the screen. The subtitle text is thus the only carrier of the
 * pending choice between the dialog and apply.
 */
package com.brinedex.ui.activities;

import app.base.BaseActivity;
import app.mediaset2.BaseUrlManager;
import app.mediaset2.LoginManager;
import app.res.MenuIds;
import app.res.ResourceIds;
import app.ui.binding.TextPanelBinding;
import app.ui.binding.ConstraintTextPairBinding;
import app.ui.binding.ToolbarBinding;

import app.settings.BaseUrlSetting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import dialogs.DialogManager;

import javax.inject.Inject;

public final class TestModeActivity extends ToolbarActivity {

    @Inject
    public BaseUrlManager testModeManager;
    @Inject
    public LoginManager authManager;
    @Inject
    public DialogManager dialogHelper;

    /**
     * Builds a new listener on each click, bound to this activity, so the dialog's choice lands in
     * this screen's subtitle.
     */
    private static final void onModeButtonClicked(TestModeActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getDialogHelper().showBaseUrlDialog(new TestModeSelectionListener(activity));
    }

    @Override
    public Function1 getBindingInflater() {
        return TestModeActivityInflater.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the getTestModeManager call below, which would otherwise
        // throw.
        getBaseActivityComponent().injectTestModeActivity(this);
        TextPanelBinding binding = (TextPanelBinding) getBinding();
        if (binding != null) {
            Toolbar toolbar = binding.actionBar.getRoot();
            TextView detailView = null;
            setupToolbar(toolbar, true);
            ToolbarBinding stToolbar = binding.actionBar;
            Intrinsics.checkNotNullExpressionValue(stToolbar, "stToolbar");
            setToolbarTitle("Testing", stToolbar);
            // Each view lookup repeats getBinding with null checks, so a missing binding or row
            // leaves that view unset instead of throwing.
            TextPanelBinding titleBinding = (TextPanelBinding) getBinding();
            ConstraintTextPairBinding titleItem;
            TextView titleView;
            if (titleBinding != null && (titleItem = titleBinding.info) != null) {
                titleView = titleItem.titleText;
            } else {
                titleView = null;
            }
            if (titleView != null) {
                titleView.setText("Server type");
            }
            TextPanelBinding detailBinding = (TextPanelBinding) getBinding();
            if (detailBinding != null) {
                ConstraintTextPairBinding detailItem = detailBinding.info;
                if (detailItem != null) {
                    detailView = detailItem.subtitleText;
                }
            }
            if (detailView != null) {
                // Shows the base URL string itself, not a setting title. Apply later maps whatever
                // the subtitle holds through fromTitle.
                detailView.setText(getTestModeManager().getBaseUrl());
            }
            TextPanelBinding clickBinding = (TextPanelBinding) getBinding();
            if (clickBinding != null) {
                ConstraintTextPairBinding clickItem = clickBinding.info;
                if (clickItem != null) {
                    View clickArea = clickItem.footerLayout;
                    if (clickArea != null) {
                        TestModeActivity activity = this;
                        clickArea.setOnClickListener(view -> onModeButtonClicked(activity, view));
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(MenuIds.testModeMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the apply item is handled here; every other item goes to the superclass.
        if (item.getItemId() == ResourceIds.testModeApply) {
            TextPanelBinding binding = (TextPanelBinding) getBinding();
            ConstraintTextPairBinding serverTypeItem;
            TextView detailView;
            CharSequence text;
            String title;
            BaseUrlSetting setting;
            // Any missing binding, row, view or text, or a title that fromTitle does not recognise
            // (null), falls back to LIVE.
            if (binding == null || (serverTypeItem = binding.info) == null || (detailView = serverTypeItem.subtitleText) == null
                    || (text = detailView.getText()) == null || (title = text.toString()) == null
                    || (setting = BaseUrlSetting.Companion.fromTitle(title)) == null) {
                setting = BaseUrlSetting.LIVE;
            }
            // The previous value is read before the write so the change test compares the old
            // setting with the new one.
            BaseUrlSetting previous = getTestModeManager().getBaseUrlSetting();
            getTestModeManager().setBaseUrlSetting(setting);
            // Switching servers invalidates the current session
            if (previous != setting) {
                getAuthManager().logout();
            }
            // Closes the screen after applying, and the event counts as consumed.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the injected login manager, or throws UninitializedPropertyAccessException when
     * injection has not run.
     */
    public final LoginManager getAuthManager() {
        LoginManager manager = this.authManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authManager");
        return null;
    }

    /**
     * Same contract for the dialog manager.
     */
    public final DialogManager getDialogHelper() {
        DialogManager helper = this.dialogHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        return null;
    }

    /**
     * Same contract for the base URL manager, which is read both in onCreate and on apply.
     */
    public final BaseUrlManager getTestModeManager() {
        BaseUrlManager manager = this.testModeManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testModeManager");
        return null;
    }
}
