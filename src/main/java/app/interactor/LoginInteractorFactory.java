/*
 * Provides LoginInteractor objects to javax.inject from three held Providers, drawing one value
 * from each on every get. Each get returns a new interactor with no AuthModel set, and nothing is
 * cached between calls.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.SessionApi;

import javax.inject.Provider;

public final class LoginInteractorFactory implements Provider
{
    private final Provider apiServiceAuthProvider;
    private final Provider networkUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public LoginInteractorFactory(final Provider apiServiceAuthProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        super();
        this.apiServiceAuthProvider = apiServiceAuthProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public LoginInteractor get()
    {
        // The first value is cast to SessionApi and the others to their types, so a wrongly typed
        // provider fails here with ClassCastException, and a null is rejected by the constructor.
        return newInstance((SessionApi)this.apiServiceAuthProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static LoginInteractorFactory create(final Provider apiServiceAuthProvider, final Provider networkUtilsProvider, final Provider httpErrorUtilsProvider)
    {
        return new LoginInteractorFactory(apiServiceAuthProvider, networkUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Shared by get and by callers that already hold the dependencies; it only forwards to the
     * constructor.
     */
    public static LoginInteractor newInstance(final SessionApi apiServiceAuth, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        return new LoginInteractor(apiServiceAuth, networkUtils, httpErrorUtils);
    }
}
