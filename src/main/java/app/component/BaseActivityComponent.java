/*
 * Declares a Dagger subcomponent built from an ActivityModule. It hands activity-level helpers to
 * callers: error reporting, intents, camera launching, dialogs, navigation, the 360 coordinator,
 * session expiry and branding selection. It also injects fields into five activities. A nested
 * subcomponent for the web view fragment sees every binding here plus those of WebViewModule.
 */
package app.component;

import app.camera10.CameraLauncher;
import app.camera10.ListenerRegistry;
import app.camera360.Product360Coordinator;
import app.di.WebViewModule;
import app.injection.ActivityModule;
import app.input.IntentUtils;
import app.mediaset2.SessionExpiredHandler;
import app.navigation.ActivityNavigator;
import app.ui.fragments.WebViewFragment;
import app.video.BrandingSelectionPresenter;
import com.brinedex.ui.activities.LanguageActivity;
import com.brinedex.ui.activities.ProductDetailsActivity;
import com.brinedex.ui.activities.SelectBackdropActivity;
import com.brinedex.ui.activities.TestModeActivity;
import com.brinedex.ui.activities.VinTypeActivity;
import dialogs.DialogManager;
import reporting.ErrorReporter;

import dagger.Subcomponent;

/**
 * The per-activity component every BaseActivity builds in onCreate. Several callers reach the same
 * object under other names; those are default methods over one component method.
 */
@Subcomponent(modules = ActivityModule.class)
public interface BaseActivityComponent {

    ErrorReporter getErrorReporter();

    ListenerRegistry getPresentScreenHelper();

    IntentUtils getIntentUtils();

    CameraLauncher getCameraLauncher();

    DialogManager getDialogManager();

    default DialogManager provideDialogManager() {
        return getDialogManager();
    }

    default DialogManager dialogManager() {
        return getDialogManager();
    }

    ActivityNavigator navigator();

    /**
     * Fully qualified because the navigator() return type, imported from app.navigation, has the
     * same simple name.
     */
    app.camera10.ActivityNavigator cameraWrapper();

    Product360Coordinator coordinator();

    default Product360Coordinator product360Coordinator() {
        return coordinator();
    }

    SessionExpiredHandler sessionExpiredHandler();

    BrandingSelectionPresenter brandingSelectionPresenter();

    /**
     * Each call builds a new child graph from the given module instance; bindings reachable here
     * stay visible to it.
     */
    WebViewComponent plus(WebViewModule module);

    void inject(SelectBackdropActivity activity);

    void inject(VinTypeActivity activity);

    /**
     * Dagger picks members injection by parameter type, so these named methods act like further
     * inject overloads and only their callers rely on the names.
     */
    void injectLanguageActivity(LanguageActivity activity);

    void injectTestModeActivity(TestModeActivity activity);

    void injectProductDetailsActivity(ProductDetailsActivity activity);

    @Subcomponent(modules = WebViewModule.class)
    interface WebViewComponent {

        void inject(WebViewFragment fragment);
    }
}
