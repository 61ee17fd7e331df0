/*
 * Provides FetchCategoriesInteractor objects to javax.inject from three held Providers, taking one
 * value from each on every get. Each get therefore returns a new interactor, and nothing is cached
 * between calls.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import javax.inject.Provider;

public final class FetchCategoriesInteractorFactory implements Provider
{
    private final Provider apiServiceProvider;
    private final Provider networkUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public FetchCategoriesInteractorFactory(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        super();
        this.apiServiceProvider = apiServiceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public FetchCategoriesInteractor get()
    {
        // The values are cast to the constructor's parameter types, so a wrongly typed provider
        // fails here with ClassCastException, and a null is rejected by the interactor's
        // constructor.
        return newInstance((MediaSetApi)this.apiServiceProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static FetchCategoriesInteractorFactory create(final Provider apiServiceProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        return new FetchCategoriesInteractorFactory(apiServiceProvider, networkUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Used by get, and callable directly when the three dependencies are already at hand; it adds
     * nothing beyond the constructor.
     */
    public static FetchCategoriesInteractor newInstance(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        return new FetchCategoriesInteractor(apiService, networkUtils, httpErrorUtils);
    }
}
