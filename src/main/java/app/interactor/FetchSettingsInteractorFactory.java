/*
 * Provides FetchSettingsInteractor objects to javax.inject from three held Providers, taking one
 * value from each on every get. Each get returns a new interactor built from the providers'
 * current values, with nothing cached.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import javax.inject.Provider;

public final class FetchSettingsInteractorFactory implements Provider
{
    private final Provider apiServiceProvider;
    private final Provider networkUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public FetchSettingsInteractorFactory(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public FetchSettingsInteractor get()
    {
        // The values are cast to the constructor's parameter types, so a wrongly typed provider
        // fails here with ClassCastException, and a null is rejected by the interactor's
        // constructor.
        return newInstance((MediaSetApi)this.apiServiceProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static FetchSettingsInteractorFactory create(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        return new FetchSettingsInteractorFactory(apiServiceProvider, networkUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Shared by get and by callers that already hold the dependencies; it only forwards to the
     * constructor.
     */
    public static FetchSettingsInteractor newInstance(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        return new FetchSettingsInteractor(apiService, networkUtils, httpErrorUtils);
    }
}
