/*
 * Sends MediaSetApi.deleteMediaSet for a stored media set id through BaseInteractor; load stores
 * the id and then runs execute.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class GetMediaSetInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;
    private long mediaSetId;

    @Inject
    public GetMediaSetInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
        // The id changes only in load, so an execute before any load sends -1.
        this.mediaSetId = -1L;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The call is rebuilt from the current id on each execute, so repeated loads each get
        // their own single-use Retrofit call.
        this.setCall(this.apiService.deleteMediaSet(this.mediaSetId));
        super.execute(callback);
    }

    public final void load(final long mediaSetId, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.mediaSetId = mediaSetId;
        this.execute(callback);
    }
}
