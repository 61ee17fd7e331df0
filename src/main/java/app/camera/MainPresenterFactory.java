/*
 * Builds a CameraPresenter from twenty-one injected providers. The providers are stored in
 * constructor order. Each get() call asks every provider for one value, casts it to the parameter
 * type at the same position, and passes all of them to newInstance, which calls the
 * CameraPresenter constructor. create does the same as the constructor. newInstance lets a caller
 * that already holds the dependencies skip the providers.
 */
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
import app.preference.AdvancedFeaturesPreference;
import app.svg.export.ActivityStrings;
import app.upload.UploadPhotoManagerWrapper;
import javax.inject.Provider;

/**
 * Each get() returns a new CameraPresenter. Whether its dependencies are shared with earlier
 * presenters depends only on what the supplied providers return, since nothing is cached here.
 */
public final class MainPresenterFactory implements Provider {
    /**
     * The fields are listed out of numeric order, but only the number matters: depsProvider N
     * holds the N-th constructor argument and feeds the N-th parameter of newInstance.
     */
    private final Provider depsProvider1;
    private final Provider depsProvider10;
    private final Provider depsProvider11;
    private final Provider depsProvider12;
    private final Provider depsProvider13;
    private final Provider depsProvider14;
    private final Provider depsProvider15;
    private final Provider depsProvider16;
    private final Provider depsProvider17;
    private final Provider depsProvider18;
    private final Provider depsProvider19;
    private final Provider depsProvider2;
    private final Provider depsProvider20;
    private final Provider depsProvider21;
    private final Provider depsProvider3;
    private final Provider depsProvider4;
    private final Provider depsProvider5;
    private final Provider depsProvider6;
    private final Provider depsProvider7;
    private final Provider depsProvider8;
    private final Provider depsProvider9;

    /**
     * No argument is checked here, so a null provider fails only when get() reaches it. The order
     * must match newInstance exactly: position 1 supplies the app.camera10 ActivityNavigator,
     * position 3 the app.navigation one, and position 21 LoggerUtils.
     */
    public MainPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21) {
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

    /**
     * This static entry point is equivalent to the constructor and takes the same twenty-one
     * providers in the same order.
     */
    public static MainPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21) {
        return new MainPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21);
    }

    /**
     * Arguments pass straight through, in the same order, to the CameraPresenter constructor. The
     * two ActivityNavigator parameters are told apart only by their package.
     */
    public static CameraPresenter newInstance(ActivityNavigator activityNavigator, PhotoUploadManager photoUploadManager, app.navigation.ActivityNavigator activityNavigator2, MediaFileManager mediaFileManager, ProductListManager productListManager, MediaSetSubmitter mediaSetSubmitter, MediaSetStateManager mediaSetStateManager, AdvancedFeaturesPreference advancedFeaturesPreference, AdvancedFeaturesController advancedFeaturesController, UploadPhotoManagerWrapper uploadPhotoManagerWrapper, SvgManager svgManager, MediaSetItemDeleter mediaSetItemDeleter, DialogManager dialogManager, Product360Coordinator product360Coordinator, AnalyticsTracker analyticsTracker, CallbackRegistry callbackRegistry, PostponedDialogHelper postponedDialogHelper, ActivityStrings activityStrings, SessionManager sessionManager, RemoteConfigManager remoteConfigManager, LoggerUtils loggerUtils) {
        return new CameraPresenter(activityNavigator, photoUploadManager, activityNavigator2, mediaFileManager, productListManager, mediaSetSubmitter, mediaSetStateManager, advancedFeaturesPreference, advancedFeaturesController, uploadPhotoManagerWrapper, svgManager, mediaSetItemDeleter, dialogManager, product360Coordinator, analyticsTracker, callbackRegistry, postponedDialogHelper, activityStrings, sessionManager, remoteConfigManager, loggerUtils);
    }

    @Override
    public CameraPresenter get() {
        // Providers are read in order from 1 to 21, with one get() each. If a provider yields an
        // object of another type, its cast throws ClassCastException. Any failing provider stops
        // the call before a presenter is created.
        return newInstance((ActivityNavigator) this.depsProvider1.get(), (PhotoUploadManager) this.depsProvider2.get(), (app.navigation.ActivityNavigator) this.depsProvider3.get(), (MediaFileManager) this.depsProvider4.get(), (ProductListManager) this.depsProvider5.get(), (MediaSetSubmitter) this.depsProvider6.get(), (MediaSetStateManager) this.depsProvider7.get(), (AdvancedFeaturesPreference) this.depsProvider8.get(), (AdvancedFeaturesController) this.depsProvider9.get(), (UploadPhotoManagerWrapper) this.depsProvider10.get(), (SvgManager) this.depsProvider11.get(), (MediaSetItemDeleter) this.depsProvider12.get(), (DialogManager) this.depsProvider13.get(), (Product360Coordinator) this.depsProvider14.get(), (AnalyticsTracker) this.depsProvider15.get(), (CallbackRegistry) this.depsProvider16.get(), (PostponedDialogHelper) this.depsProvider17.get(), (ActivityStrings) this.depsProvider18.get(), (SessionManager) this.depsProvider19.get(), (RemoteConfigManager) this.depsProvider20.get(), (LoggerUtils) this.depsProvider21.get());
    }
}
