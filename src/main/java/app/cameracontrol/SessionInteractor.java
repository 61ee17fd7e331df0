/*
 * Sends the camera.setOptions command that sets clientVersion 2 for a session. The caller passes
 * the session id through execute(sessionId, callback), which stores the id and runs the plain
 * execute. That method builds the request, stores it with setCall and hands the callback to the
 * base execute.
 */
package app.cameracontrol;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.Camera360OscApi;
import com.brinedex.data.models.camera360.ExecuteRequestModel;
import com.brinedex.data.models.camera360.OptionsModel;
import com.brinedex.data.models.camera360.ParametersRequestModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the session to API level 2 (camera.setOptions with clientVersion 2).
 */
public final class SessionInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;

    public SessionInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Set only by the two-argument execute and kept afterwards, so a later one-argument call
     * reuses the last id.
     */
    private String sessionId;

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // With no id stored yet, the call returns without sending anything, and the callback is
        // never invoked.
        if(this.sessionId == null) return;
        this.setCall(this.apiService.startCameraSession(new ExecuteRequestModel("camera.setOptions", new ParametersRequestModel(this.sessionId, new OptionsModel(2)))));
        super.execute(callback);
    }

    public final void execute(final String sessionId, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.execute(callback);
    }

    /** The camera is reached over its own Wi-Fi, which reports no internet. */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }
}
