/*
 * Submits a SubmitMediaSetBody for a given media set id through MediaSetApi.submitMediaSet.
 * setMediaSetId and setBody should be called before execute.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import com.brinedex.data.models.request.SubmitMediaSetBody;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class UpdateMediaSetInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;
    /**
     * Starts null and is passed on without a check, and the id is likewise sent as 0 if
     * setMediaSetId was never called.
     */
    private SubmitMediaSetBody body;
    private long mediaSetId;

    @Inject
    public UpdateMediaSetInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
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
        // Both values are read at this moment, so setters called after execute affect only the
        // next run.
        this.setCall(this.apiService.submitMediaSet(this.mediaSetId, this.body));
        super.execute(callback);
    }

    public final void setBody(final SubmitMediaSetBody body)
    {
        this.body = body;
    }

    public final void setMediaSetId(final long mediaSetId)
    {
        this.mediaSetId = mediaSetId;
    }
}
