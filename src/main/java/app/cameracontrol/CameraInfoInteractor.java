package app.cameracontrol;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.Camera360OscApi;
import com.brinedex.data.models.camera360.ExecuteRequestModel;
import kotlin.Unit;
import livestream.LiveStreamModel;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the live preview (camera.getLivePreview, a streamed multipart JPEG body) and hands it on as a LiveStreamModel.
 */
public final class CameraInfoInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;

    public CameraInfoInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.setCall(this.apiService.executeStreamingCommand(new ExecuteRequestModel("camera.getLivePreview", null)));
        super.execute((body, error) -> {
            callback.invoke(body == null ? null : new LiveStreamModel((ResponseBody) body), error);
            return Unit.INSTANCE;
        });
    }

    /** The camera is reached over its own Wi-Fi, which reports no internet. */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }
}
