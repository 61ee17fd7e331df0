/*
 * Each execute builds a new call for the 360 product list and hands it to BaseInteractor, which
 * runs it and reports to the callback.
 */
package productlist;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.MediaSetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

/**
 * Requests the 360 product list (GET /api/v360/v1/products); the callback gets a
 * ProductCamera360Model[] or the error.
 */
public final class FetchProductListInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;

    @Inject
    public FetchProductListInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        // Fails at once, naming the parameter, when apiService is null.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A fresh call is needed each time, because a Retrofit call can run only once.
        this.setCall(this.apiService.getCamera360Products());
        super.execute(callback);
    }
}
