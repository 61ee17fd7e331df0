package app.camera;

import app.camera10.ActivityNavigator;
import app.camera360.Product360Coordinator;
import dialogs.DialogManager;
import dialogs.PostponedDialogHelper;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetItemDeleter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.mediaset2.SvgManager;
import app.navigation.CallbackRegistry;
import app.preferences.AdvancedFeaturesPreference;
import app.svg.export.ActivityStrings;
import app.upload.UploadPhotoManagerWrapper;

/**
 * Builds a new CameraPresenter from 21 dependencies on every get() call.
 */
public final class MainPresenterFactory implements E9.a_2 {
    /**
     * The fields are listed in text order (1, 10, 11 …), not numeric order. depsProviderN always
     * holds the Nth constructor argument.
     */
    private final E9.a_2 depsProvider1;
    private final E9.a_2 depsProvider10;
    private final E9.a_2 depsProvider11;
    private final E9.a_2 depsProvider12;
    private final E9.a_2 depsProvider13;
    private final E9.a_2 depsProvider14;
    private final E9.a_2 depsProvider15;
    private final E9.a_2 depsProvider16;
    private final E9.a_2 depsProvider17;
    private final E9.a_2 depsProvider18;
    private final E9.a_2 depsProvider19;
    private final E9.a_2 depsProvider2;
    private final E9.a_2 depsProvider20;
    private final E9.a_2 depsProvider21;
    private final E9.a_2 depsProvider3;
    private final E9.a_2 depsProvider4;
    private final E9.a_2 depsProvider5;
    private final E9.a_2 depsProvider6;
    private final E9.a_2 depsProvider7;
    private final E9.a_2 depsProvider8;
    private final E9.a_2 depsProvider9;

    /**
     * Argument N is stored in depsProviderN and becomes the Nth CameraPresenter argument in get().
     * Reordering any one breaks the cast for that position.
     */
    public MainPresenterFactory(E9.a_2 provider, E9.a_2 provider2, E9.a_2 provider3, E9.a_2 provider4, E9.a_2 provider5, E9.a_2 provider6, E9.a_2 provider7, E9.a_2 provider8, E9.a_2 provider9, E9.a_2 provider10, E9.a_2 provider11, E9.a_2 provider12, E9.a_2 provider13, E9.a_2 provider14, E9.a_2 provider15, E9.a_2 provider16, E9.a_2 provider17, E9.a_2 provider18, E9.a_2 provider19, E9.a_2 provider20, E9.a_2 provider21) {
        this.depsProvider1 = provider;
        this.depsProvider2 = provider2;
        this.depsProvider3 = provider3;
        this.depsProvider4 = provider4;
        this.depsProvider5 = provider5;
        this.depsProvider6 = provider6;
        this.depsProvider7 = provider7;
        this.depsProvider8 = provider8;
        this.depsProvider9 = provider9;
        this.depsProvider10 = provider10;
        this.depsProvider11 = provider11;
        this.depsProvider12 = provider12;
        this.depsProvider13 = provider13;
        this.depsProvider14 = provider14;
        this.depsProvider15 = provider15;
        this.depsProvider16 = provider16;
        this.depsProvider17 = provider17;
        this.depsProvider18 = provider18;
        this.depsProvider19 = provider19;
        this.depsProvider20 = provider20;
        this.depsProvider21 = provider21;
    }

    public static MainPresenterFactory create(E9.a_2 provider, E9.a_2 provider2, E9.a_2 provider3, E9.a_2 provider4, E9.a_2 provider5, E9.a_2 provider6, E9.a_2 provider7, E9.a_2 provider8, E9.a_2 provider9, E9.a_2 provider10, E9.a_2 provider11, E9.a_2 provider12, E9.a_2 provider13, E9.a_2 provider14, E9.a_2 provider15, E9.a_2 provider16, E9.a_2 provider17, E9.a_2 provider18, E9.a_2 provider19, E9.a_2 provider20, E9.a_2 provider21) {
        return new MainPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21);
    }

    /**
     * Two different ActivityNavigator types are taken. The app.camera10 one comes first and the
     * app.navigation one third; swapping them still compiles here only if the types happened to
     * match, so keep the positions.
     */
    public static CameraPresenter newInstance(ActivityNavigator activityNavigator, PhotoUploadManager photoUploadManager, app.navigation.ActivityNavigator activityNavigator2, MediaFileManager mediaFileManager, ProductListManager productListManager, MediaSetSubmitter mediaSetSubmitter, MediaSetStateManager mediaSetStateManager, AdvancedFeaturesPreference advancedFeaturesPreference, AdvancedFeaturesController advancedFeaturesController, UploadPhotoManagerWrapper uploadPhotoManagerWrapper, SvgManager svgManager, MediaSetItemDeleter mediaSetItemDeleter, DialogManager dialogManager, Product360Coordinator product360Coordinator, AnalyticsTracker analyticsTracker, CallbackRegistry callbackRegistry, PostponedDialogHelper postponedDialogHelper, ActivityStrings activityStrings, SessionManager sessionManager, RemoteConfigManager remoteConfigManager, LoggerUtils loggerUtils) {
        return new CameraPresenter(activityNavigator, photoUploadManager, activityNavigator2, mediaFileManager, productListManager, mediaSetSubmitter, mediaSetStateManager, advancedFeaturesPreference, advancedFeaturesController, uploadPhotoManagerWrapper, svgManager, mediaSetItemDeleter, dialogManager, product360Coordinator, analyticsTracker, callbackRegistry, postponedDialogHelper, activityStrings, sessionManager, remoteConfigManager, loggerUtils);
    }

    @Override
    public CameraPresenter get() {
        // Each field's get() result is cast to the type at its position. A mismatch throws
        // ClassCastException when the presenter is requested, not when the factory is created.
        return newInstance((ActivityNavigator) this.depsProvider1.get(), (PhotoUploadManager) this.depsProvider2.get(), (app.navigation.ActivityNavigator) this.depsProvider3.get(), (MediaFileManager) this.depsProvider4.get(), (ProductListManager) this.depsProvider5.get(), (MediaSetSubmitter) this.depsProvider6.get(), (MediaSetStateManager) this.depsProvider7.get(), (AdvancedFeaturesPreference) this.depsProvider8.get(), (AdvancedFeaturesController) this.depsProvider9.get(), (UploadPhotoManagerWrapper) this.depsProvider10.get(), (SvgManager) this.depsProvider11.get(), (MediaSetItemDeleter) this.depsProvider12.get(), (DialogManager) this.depsProvider13.get(), (Product360Coordinator) this.depsProvider14.get(), (AnalyticsTracker) this.depsProvider15.get(), (CallbackRegistry) this.depsProvider16.get(), (PostponedDialogHelper) this.depsProvider17.get(), (ActivityStrings) this.depsProvider18.get(), (SessionManager) this.depsProvider19.get(), (RemoteConfigManager) this.depsProvider20.get(), (LoggerUtils) this.depsProvider21.get());
    }
}
