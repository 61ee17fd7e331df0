/*
 * Sends MediaSetApi.clearProcessingEntity for a stored product id through BaseInteractor;
 * setProductId must come before execute.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class GetProductInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;
    private long productId;

    public GetProductInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
        // Nothing stops execute from sending -1 if setProductId was never called.
        this.productId = (long)-1;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // There is no guard here, so a call is stored and handed to BaseInteractor whatever the id
        // holds.
        this.setCall(this.apiService.clearProcessingEntity(this.productId));
        super.execute(callback);
    }

    public final void setProductId(final long productId)
    {
        this.productId = productId;
    }

}
