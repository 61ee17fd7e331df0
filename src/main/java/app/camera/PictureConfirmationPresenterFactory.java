/*
 * Dependency-injection provider for PictureConfirmationPresenter. It holds nine raw Providers, one
 * per constructor argument. get() pulls one value from each, casts it to the matching parameter
 * type and passes the values to newInstance in constructor order, so each get() call builds a new
 * presenter from whatever the wrapped providers return.
 */
package app.camera;

import javax.inject.Provider;

import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.PhotoQualityChecker;
import app.mediaset2.RemoteConfigManager;
import app.mediaset2.SessionManager;
import app.navigation.ActivityNavigator;
import app.svg.export.ActivityStrings;

public final class PictureConfirmationPresenterFactory implements Provider {
    /**
     * Raw Provider fields whose order matches the presenter's constructor parameters; get() relies
     * on that order when casting.
     */
    private final Provider fileUtilsProvider;
    private final Provider remoteConfigManagerProvider;
    private final Provider detectBadPhotoManagerProvider;
    private final Provider dialogHelperProvider;
    private final Provider resourceProviderProvider;
    private final Provider wrapperProvider;
    private final Provider analyticsManagerProvider;
    private final Provider sessionAttributesManagerProvider;
    private final Provider activityNavigatorProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public PictureConfirmationPresenterFactory(
            Provider fileUtilsProvider,
            Provider remoteConfigManagerProvider,
            Provider detectBadPhotoManagerProvider,
            Provider dialogHelperProvider,
            Provider resourceProviderProvider,
            Provider wrapperProvider,
            Provider analyticsManagerProvider,
            Provider sessionAttributesManagerProvider,
            Provider activityNavigatorProvider
    ) {
        this.fileUtilsProvider = fileUtilsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.detectBadPhotoManagerProvider = detectBadPhotoManagerProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.wrapperProvider = wrapperProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sessionAttributesManagerProvider = sessionAttributesManagerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
    }

    /**
     * Static creation helper equivalent to the constructor, taking the same nine providers in the
     * same order.
     */
    public static PictureConfirmationPresenterFactory create(
            Provider fileUtilsProvider,
            Provider remoteConfigManagerProvider,
            Provider detectBadPhotoManagerProvider,
            Provider dialogHelperProvider,
            Provider resourceProviderProvider,
            Provider wrapperProvider,
            Provider analyticsManagerProvider,
            Provider sessionAttributesManagerProvider,
            Provider activityNavigatorProvider
    ) {
        return new PictureConfirmationPresenterFactory(
                fileUtilsProvider,
                remoteConfigManagerProvider,
                detectBadPhotoManagerProvider,
                dialogHelperProvider,
                resourceProviderProvider,
                wrapperProvider,
                analyticsManagerProvider,
                sessionAttributesManagerProvider,
                activityNavigatorProvider
        );
    }

    /**
     * Builds a presenter directly from already-resolved dependencies, bypassing the providers; the
     * presenter's constructor rejects any null argument.
     */
    public static PictureConfirmationPresenter newInstance(
            MediaFileManager fileUtils,
            RemoteConfigManager remoteConfigManager,
            PhotoQualityChecker detectBadPhotoManager,
            DialogManager dialogHelper,
            ActivityStrings resourceProvider,
            app.camera10.ActivityNavigator wrapper,
            AnalyticsTracker analyticsManager,
            SessionManager sessionAttributesManager,
            ActivityNavigator activityNavigator
    ) {
        return new PictureConfirmationPresenter(
                fileUtils,
                remoteConfigManager,
                detectBadPhotoManager,
                dialogHelper,
                resourceProvider,
                wrapper,
                analyticsManager,
                sessionAttributesManager,
                activityNavigator
        );
    }

    @Override
    public PictureConfirmationPresenter get() {
        // Each cast throws ClassCastException if a wrapped provider yields a different type. The
        // two navigator slots use different classes: app.camera10.ActivityNavigator for the
        // wrapper and app.navigation.ActivityNavigator for the last argument. Swapping those two
        // providers therefore fails here.
        return newInstance(
                (MediaFileManager) fileUtilsProvider.get(),
                (RemoteConfigManager) remoteConfigManagerProvider.get(),
                (PhotoQualityChecker) detectBadPhotoManagerProvider.get(),
                (DialogManager) dialogHelperProvider.get(),
                (ActivityStrings) resourceProviderProvider.get(),
                (app.camera10.ActivityNavigator) wrapperProvider.get(),
                (AnalyticsTracker) analyticsManagerProvider.get(),
                (SessionManager) sessionAttributesManagerProvider.get(),
                (ActivityNavigator) activityNavigatorProvider.get()
        );
    }
}
