/*
 * Provides GetMediaSetInteractor objects to javax.inject from three held Providers, drawing one
 * value from each on every get. Each get yields a new interactor whose id starts at -1, and
 * nothing is cached between calls.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import javax.inject.Provider;

public final class GetMediaSetInteractorFactory implements Provider
{
    private final Provider apiServiceProvider;
    private final Provider networkUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public GetMediaSetInteractorFactory(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public GetMediaSetInteractor get()
    {
        // The values are cast to the constructor's parameter types, so a wrongly typed provider
        // fails here with ClassCastException, and a null is rejected by the interactor's
        // constructor.
        return newInstance((MediaSetApi)this.apiServiceProvider.get(),
                (NetworkUtils)this.networkUtilsProvider.get(),
                (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static GetMediaSetInteractorFactory create(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        return new GetMediaSetInteractorFactory(apiServiceProvider, networkUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Used by get and by callers that already hold the three dependencies; it only forwards to the
     * constructor.
     */
    public static GetMediaSetInteractor newInstance(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        return new GetMediaSetInteractor(apiService, networkUtils, httpErrorUtils);
    }
}
