/*
 * Runs MediaSetApi.getAppSettings through BaseInteractor and reports the body or error to the
 * caller's Function2.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class FetchCurrentUserInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;

    @Inject
    public FetchCurrentUserInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A new call is stored on every execute before super.execute enqueues it, so repeated
        // executes each get their own single-use Retrofit call, with no other state kept.
        this.setCall(this.apiService.getAppSettings());
        super.execute(callback);
    }
}
