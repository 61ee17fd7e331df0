package app.cameracontrol;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.Camera360OscApi;
import com.brinedex.data.models.camera360.ExecuteRequestModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a capture (camera.takePicture); the reply carries the command id to poll.
 */
public final class TakePhotoIdInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;

    public TakePhotoIdInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.setCall(this.apiService.takePhoto(new ExecuteRequestModel("camera.takePicture", null)));
        super.execute(callback);
    }

    /** The camera is reached over its own Wi-Fi, which reports no internet. */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }
}
