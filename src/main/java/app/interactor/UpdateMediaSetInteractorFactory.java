/*
 * Provides UpdateMediaSetInteractor objects to javax.inject from three held Providers, drawing one
 * value from each on every get. Each get returns a new interactor with no body and id 0, and
 * nothing is cached between calls.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import javax.inject.Provider;

public final class UpdateMediaSetInteractorFactory implements Provider
{
    private final Provider apiServiceProvider;
    private final Provider networkUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public UpdateMediaSetInteractorFactory(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public UpdateMediaSetInteractor get()
    {
        // The values are cast to the constructor's parameter types, so a wrongly typed provider
        // fails here with ClassCastException, and a null is rejected by the interactor's
        // constructor.
        return newInstance((MediaSetApi)this.apiServiceProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static UpdateMediaSetInteractorFactory create(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        return new UpdateMediaSetInteractorFactory(apiServiceProvider, networkUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Used by get and by callers that already hold the three dependencies; it only forwards to the
     * constructor.
     */
    public static UpdateMediaSetInteractor newInstance(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        return new UpdateMediaSetInteractor(apiService, networkUtils, httpErrorUtils);
    }
}
