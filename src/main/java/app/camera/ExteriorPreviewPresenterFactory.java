/*
 * Dependency-injection provider for ExteriorPreviewPresenter. It holds four raw Providers, one per
 * constructor argument, and get() resolves each one, casts the value and passes the values to
 * newInstance in constructor order, so each call builds a new presenter.
 */
package app.camera;

import javax.inject.Provider;

import app.camera360.ExteriorPreviewManager;
import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;

public final class ExteriorPreviewPresenterFactory implements Provider {
    private final Provider fileUtilsProvider;
    private final Provider analyticsManagerProvider;
    private final Provider dialogHelperProvider;
    private final Provider exteriorPreviewManagerProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public ExteriorPreviewPresenterFactory(
            Provider fileUtilsProvider,
            Provider analyticsManagerProvider,
            Provider dialogHelperProvider,
            Provider exteriorPreviewManagerProvider
    ) {
        this.fileUtilsProvider = fileUtilsProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.exteriorPreviewManagerProvider = exteriorPreviewManagerProvider;
    }

    public static ExteriorPreviewPresenterFactory create(
            Provider fileUtilsProvider,
            Provider analyticsManagerProvider,
            Provider dialogHelperProvider,
            Provider exteriorPreviewManagerProvider
    ) {
        return new ExteriorPreviewPresenterFactory(
                fileUtilsProvider,
                analyticsManagerProvider,
                dialogHelperProvider,
                exteriorPreviewManagerProvider
        );
    }

    /**
     * Builds a presenter from already-resolved dependencies, bypassing the providers; the
     * presenter's constructor rejects any null argument.
     */
    public static ExteriorPreviewPresenter newInstance(
            MediaFileManager fileUtils,
            AnalyticsTracker analyticsManager,
            DialogManager dialogHelper,
            ExteriorPreviewManager exteriorPreviewManager
    ) {
        return new ExteriorPreviewPresenter(fileUtils, analyticsManager, dialogHelper, exteriorPreviewManager);
    }

    @Override
    public ExteriorPreviewPresenter get() {
        // Each cast throws ClassCastException if a wrapped provider yields a different type, so
        // the providers must be supplied in constructor order.
        return newInstance(
                (MediaFileManager) fileUtilsProvider.get(),
                (AnalyticsTracker) analyticsManagerProvider.get(),
                (DialogManager) dialogHelperProvider.get(),
                (ExteriorPreviewManager) exteriorPreviewManagerProvider.get()
        );
    }
}
