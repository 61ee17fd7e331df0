/*
 * Lets the user pick an app language from a list and apply it. Tapping a row in the
 * LanguageAdapter runs onLanguageSelected, which records a pending choice in selectedLanguage. The
 * apply menu item hands that choice to the language manager and SettingsManager, shows a progress
 * dialog, and closes the screen once loading reports back. Dependencies are injected in onCreate,
 * and the list is built in onPostCreate because building it reads getDataManager. refreshViews
 * re-applies the title strings to the toolbar and to the saved menu item.
 */
package com.brinedex.ui.activities;

import app.adapters.LanguageAdapter;
import app.base.BaseActivity;
import app.mediaset2.SettingsManager;
import app.navigation.ActivityNavigator;
import app.res.MenuIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ToolbarBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinedex.data.models.insidedata.LanguageRowModel;
import com.brinedex.misc.extensions.RecyclerViewExtensionsKt;

import dialogs.DialogManager;

import javax.inject.Inject;

public final class LanguageActivity extends ToolbarActivity {
    @Inject
    public SettingsManager dataManager;
    @Inject
    public ActivityNavigator activityNavigator;
    @Inject
    public DialogManager dialogHelper;

    /**
     * Pending choice. Null means there is nothing to apply, so the apply action does nothing and
     * the screen stays open.
     */
    private LanguageRowModel selectedLanguage;
    /**
     * First item of the inflated menu, kept so refreshViews can retitle it. It is null until
     * onCreateOptionsMenu runs.
     */
    private MenuItem saveMenuItem;
    /**
     * Passed to the adapter as its row-click callback. It only updates selectedLanguage and
     * touches no views.
     */
    private final Function1 onLanguageSelected;

    public LanguageActivity() {
        final class LanguageSelectedCallback extends Lambda implements Function1 {
            public final void onSelected(LanguageRowModel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only remember a language that differs from the current one
                if (!Intrinsics.areEqual(getLanguageManager().getLanguage(), it.getLanguage())) {
                    // Re-picking the current language clears an earlier differing pick, so apply
                    // keeps the current one.
                    selectedLanguage = it;
                } else {
                    selectedLanguage = null;
                }
            }

            @Override
            public Object invoke(Object obj) {
                // Function1 callers pass Object, so the argument is cast to LanguageRowModel; any
                // other type throws ClassCastException.
                onSelected((LanguageRowModel) obj);
                return Unit.INSTANCE;
            }

            LanguageSelectedCallback() {
                super(1);
            }
        }
        this.onLanguageSelected = new LanguageSelectedCallback();
    }

    /**
     * Does nothing when selectedLanguage is null. Otherwise it sets the language on the language
     * manager, shows a progress dialog, and asks SettingsManager to load the language. The screen
     * closes only when LanguageLoadedCallback runs after loading.
     */
    private final void applySelectedLanguage() {
        final LanguageRowModel language = selectedLanguage;
        if (language != null) {
            getLanguageManager().setLanguage(language.getLanguage(), false);
            getDialogHelper().showProgress(StringIds.loading, false, false, null);
            final class LanguageLoadedCallback extends Lambda implements Function0 {
                public final void onLoaded() {
                    // Removes the dialog opened in applySelectedLanguage before the activity
                    // finishes.
                    getDialogHelper().dismissProgress();
                    finish();
                }

                @Override
                public Object invoke() {
                    onLoaded();
                    return Unit.INSTANCE;
                }

                LanguageLoadedCallback() {
                    super(0);
                }
            }
            getDataManager().loadLanguage(language.getLanguage(), new LanguageLoadedCallback());
        }
    }

    @Override
    public Function1 getBindingInflater() {
        return LanguageActivityInflater.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection happens after super.onCreate. Until then every injected getter in this class
        // throws.
        getBaseActivityComponent().injectLanguageActivity(this);
    }

    /**
     * Skipped entirely when no binding exists. Otherwise it sets up the toolbar and its title,
     * then gives the list a divider, a linear layout and an adapter fed with the rows from
     * SettingsManager and the selection callback.
     */
    private final void setupViews() {
        RecyclerPanelBinding binding = (RecyclerPanelBinding) getBinding();
        if (binding != null) {
            Toolbar toolbar = binding.toolbarBar.getRoot();
            Intrinsics.checkNotNullExpressionValue(toolbar, "getRoot(...)");
            setupToolbar(toolbar, true);
            int titleRes = StringIds.languageTitle;
            ToolbarBinding stToolbar = binding.toolbarBar;
            Intrinsics.checkNotNullExpressionValue(stToolbar, "stToolbar");
            setToolbarTitleRes(titleRes, stToolbar);
            // 1 is DividerItemDecoration.VERTICAL, so a divider is drawn between the rows of a
            // vertical list.
            DividerItemDecoration divider = new DividerItemDecoration(this, 1);
            RecyclerViewExtensionsKt.applyDivider(divider, this);
            RecyclerView list = binding.list;
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.addItemDecoration(divider);
            list.setAdapter(new LanguageAdapter(
                    getDataManager().getLanguageRows(),
                    onLanguageSelected
            ));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(MenuIds.languageMenu, menu);
        // Relies on the apply item being the first entry in the menu resource.
        saveMenuItem = menu.getItem(0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        // Apply consumes the event even when nothing is pending; every other item goes to the
        // superclass.
        if (item.getItemId() == ResourceIds.languageApply) {
            applySelectedLanguage();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate, so the injected fields are ready when setupViews reads
        // getDataManager.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAnalyticsManager().trackScreen("LanguageScreen");
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        RecyclerPanelBinding binding = (RecyclerPanelBinding) getBinding();
        if (binding != null) {
            ToolbarBinding stToolbar = binding.toolbarBar;
            if (stToolbar != null) {
                setToolbarTitleRes(StringIds.languageTitle, stToolbar);
            }
        }
        MenuItem menuItem = saveMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(StringIds.languageApplyTitle);
        }
    }

    /**
     * Returns the injected manager, or throws UninitializedPropertyAccessException when injection
     * has not run. The return null that follows is never reached.
     */
    public final SettingsManager getDataManager() {
        SettingsManager manager = this.dataManager;
        if (manager != null) {
            return manager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    /**
     * Same contract as getDataManager, for the dialog manager.
     */
    public final DialogManager getDialogHelper() {
        DialogManager helper = this.dialogHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        return null;
    }
}
