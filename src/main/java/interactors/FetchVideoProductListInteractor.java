package interactors;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.interactor.BaseInteractor;
import app.network.MediaSetApi;

import javax.inject.Inject;

/**
 * Requests the video product list (GET /api/video/v1/products). The callback gets a
 * VideoProductModel[] or an error.
 */
public final class FetchVideoProductListInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;

    @Inject
    public FetchVideoProductListInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        this.apiService = apiService;
    }

    /**
     * Cancels a request still running and sets a fresh call, since a Retrofit call runs only once.
     */
    public void reset()
    {
        this.cancel();
        this.setCall(this.apiService.getVideoProducts());
    }
}
