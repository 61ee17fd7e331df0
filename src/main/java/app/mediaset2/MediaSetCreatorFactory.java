package app.mediaset2;

import app.interactor.SubmitMediaSetInteractor;

/**
 * Provider-based factory: each get() builds a new MediaSetCreator from freshly resolved
 * dependencies.
 */
public final class MediaSetCreatorFactory implements E9.a_2 {
    private final E9.a_2 interactorProvider;
    private final E9.a_2 inboxManagerProvider;
    private final E9.a_2 analyticsProvider;

    public MediaSetCreatorFactory(E9.a_2 interactorProvider, E9.a_2 inboxManagerProvider, E9.a_2 analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.inboxManagerProvider = inboxManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public MediaSetCreator get() {
        // The providers are cast in constructor order; swapped wiring fails here with
        // ClassCastException.
        return newInstance((SubmitMediaSetInteractor)this.interactorProvider.get(), (InboxUploadMediaSetsManager)this.inboxManagerProvider.get(), (AnalyticsManager)this.analyticsProvider.get());
    }

    public static MediaSetCreatorFactory create(E9.a_2 interactorProvider, E9.a_2 inboxManagerProvider, E9.a_2 analyticsProvider) {
        return new MediaSetCreatorFactory(interactorProvider, inboxManagerProvider, analyticsProvider);
    }

    /**
     * Direct construction from resolved dependencies, without providers.
     */
    public static MediaSetCreator newInstance(SubmitMediaSetInteractor interactor, InboxUploadMediaSetsManager inboxUploadMediaSetsManager, AnalyticsManager analyticsManager) {
        return new MediaSetCreator(interactor, inboxUploadMediaSetsManager, analyticsManager);
    }
}
