package app.cameracontrol;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.Camera360OscApi;
import com.brinedex.data.models.camera360.ExecuteRequestModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a camera session (camera.startSession); the reply carries the session id.
 */
public final class CameraListInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;

    public CameraListInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.setCall(this.apiService.startCameraSession(new ExecuteRequestModel("camera.startSession", null)));
        super.execute(callback);
    }

    /** The camera is reached over its own Wi-Fi, which reports no internet. */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }
}
