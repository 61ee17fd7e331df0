/*
 * Asks for the status of a command by its id through getPhotoStatus. execute(id, callback) stores
 * the id and runs the plain execute. That method builds a StatusRequestModel from the id, stores
 * the call with setCall and passes the callback to the base execute.
 */
package app.cameracontrol;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.Camera360OscApi;
import com.brinedex.data.models.camera360.StatusRequestModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Polls the state of a capture command (POST /osc/commands/status).
 */
public final class TakePhotoStatusInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;

    public TakePhotoStatusInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Kept after each call, so repeated polls of the same command can use the one-argument
     * execute.
     */
    private String id;

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Without a stored id nothing is sent, and the callback is not invoked.
        if(this.id == null) return;
        this.setCall(this.apiService.getPhotoStatus(new StatusRequestModel(this.id)));
        super.execute(callback);
    }

    public final void execute(final String id, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.execute(callback);
    }

    /** The camera is reached over its own Wi-Fi, which reports no internet. */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }
}
