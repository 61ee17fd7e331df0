/*
 * Provider that assembles a MediaSetCreator from three wrapped providers, pulling a fresh value
 * from each on every get call and casting it to the constructor's parameter type. The static
 * create builds the factory, and newInstance builds the creator directly.
 */
package app.mediaset2;

import app.interactor.SubmitMediaSetInteractor;
import javax.inject.Provider;

public final class MediaSetCreatorFactory implements Provider {
    private final Provider interactorProvider;
    private final Provider inboxManagerProvider;
    private final Provider analyticsProvider;

    public MediaSetCreatorFactory(Provider interactorProvider, Provider inboxManagerProvider, Provider analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.inboxManagerProvider = inboxManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MediaSetCreator get() {
        // The providers are raw, so a provider that yields the wrong type fails here with
        // ClassCastException rather than when it is wired in. The argument order must match the
        // constructor.
        return newInstance((SubmitMediaSetInteractor)this.interactorProvider.get(), (MediaSetStateManager)this.inboxManagerProvider.get(), (AnalyticsTracker)this.analyticsProvider.get());
    }

    public static MediaSetCreatorFactory create(Provider interactorProvider, Provider inboxManagerProvider, Provider analyticsProvider) {
        return new MediaSetCreatorFactory(interactorProvider, inboxManagerProvider, analyticsProvider);
    }

    public static MediaSetCreator newInstance(SubmitMediaSetInteractor interactor, MediaSetStateManager inboxUploadMediaSetsManager, AnalyticsTracker analyticsManager) {
        return new MediaSetCreator(interactor, inboxUploadMediaSetsManager, analyticsManager);
    }
}
