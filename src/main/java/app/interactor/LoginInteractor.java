/*
 * Creates a session through SessionApi.createSession using an AuthModel set beforehand with
 * setAuthModel, then lets BaseInteractor run the call and report to the caller's Function2.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.SessionApi;

import com.brinedex.data.models.AuthModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class LoginInteractor extends BaseInteractor
{
    private final SessionApi apiServiceAuth;
    private AuthModel authModel;

    @Inject
    public LoginInteractor(final SessionApi apiServiceAuth, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiServiceAuth, "apiServiceAuth");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiServiceAuth = apiServiceAuth;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Without an AuthModel, execute returns silently: no call is stored and the callback never
        // runs, so a caller waiting on it gets no answer.
        if(this.authModel == null)
        {
            return;
        }
        this.setCall(this.apiServiceAuth.createSession(this.authModel));
        super.execute(callback);
    }

    public final void setAuthModel(final AuthModel authModel)
    {
        // The model is kept across executes, so later executes reuse the same AuthModel until it
        // is replaced.
        this.authModel = authModel;
    }
}
