/*
 * Requests the product list through MediaSetApi.getProducts and hands the outcome to the caller's
 * Function2 via BaseInteractor. It logs each execute at debug level before building the call.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;
import app.svg.export.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class FetchAllProductsInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;

    @Inject
    public FetchAllProductsInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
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
        Logger.debugf("FetchAllProducts", "execute");
        // A fresh call is built on every execute because a Retrofit call can run only once, and it
        // must be stored before super.execute reads it.
        this.setCall(this.apiService.getProducts());
        super.execute(callback);
    }
}
