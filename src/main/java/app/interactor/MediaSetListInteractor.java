/*
 * Loads pages of media sets from MediaSetApi, picking one of four endpoints by an index and then
 * running the chosen call through BaseInteractor. fetchByKind selects by a kind number and sends a
 * category id and a last id. fetchByQuery selects by the index in an UploadItem and sends that
 * item's product id, total and timestamp. Both pass a search query only to the index-3 endpoint.
 * The static Defaults methods replace an omitted query with null according to a bit mask before
 * delegating.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;
import app.retry.UploadItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class MediaSetListInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;

    @Inject
    public MediaSetListInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
    }

    public final void fetchByKind(final int catId, final int kind, final long lastId, final String searchQuery, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Kinds 0 to 3 each store a new call; any other kind stores none, so super.execute acts on
        // whatever call was stored before, or does nothing if none was.
        switch(kind)
        {
            case 0:
                this.setCall(this.apiService.getInboxMediaSets(catId, lastId));
                break;
            case 1:
                this.setCall(this.apiService.getOrderedMediaSets(catId, lastId));
                break;
            case 2:
                this.setCall(this.apiService.getDoneMediaSets(catId, lastId));
                break;
            case 3:
                this.setCall(this.apiService.getDeliveredMediaSets(catId, lastId, searchQuery));
                break;
            default:
        }


        super.execute(callback);
    }

    // Default-argument bridge: bit 8 of the mask means the search query was omitted
    public static void fetchByKindDefaults(final MediaSetListInteractor interactor, final int catId, final int kind, final long lastId, final String searchQuery, final Function2 callback, final int mask, final Object marker)
    {
        // Only the value-8 bit matters: mask 8 or 9 gives null, while mask 0 or 1 passes
        // searchQuery through.
        String query = (mask & 8) != 0 ? null : searchQuery;
        interactor.fetchByKind(catId, kind, lastId, query, callback);
    }

    public final void fetchByQuery(final UploadItem param, final String searchQuery, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Same index-to-endpoint mapping as fetchByKind, with the UploadItem's product id, total
        // and timestamp in place of the category id and last id.
        switch(param.getIndex())
        {
            case 0:
                this.setCall(this.apiService.getInboxMediaSetsForProduct(param.getProduct().getId(), param.getTotal(), param.getTimestamp()));
                break;
            case 1:
                this.setCall(this.apiService.getOrderedMediaSetsForProduct(param.getProduct().getId(), param.getTotal(), param.getTimestamp()));
                break;
            case 2:
                this.setCall(this.apiService.getDoneMediaSetsForProduct(param.getProduct().getId(), param.getTotal(), param.getTimestamp()));
                break;
            case 3:
                this.setCall(this.apiService.getDeliveredMediaSetsForProduct(param.getProduct().getId(), param.getTotal(), param.getTimestamp(), searchQuery));
                break;
            default:
        }

        super.execute(callback);
    }

    // Default-argument bridge: bit 2 of the mask means the search query was omitted
    public static void fetchByQueryDefaults(final MediaSetListInteractor interactor, final UploadItem param, final String searchQuery, final Function2 callback, final int mask, final Object marker)
    {
        // Mask 2 or 6 yields null because both have the value-2 bit set; mask 4 keeps searchQuery.
        interactor.fetchByQuery(param, (mask & 2) != 0 ? null : searchQuery, callback);
    }

}
