/*
 * Searches through MediaSetApi.searchVinRecords with a stored query, passing 1 and null as its
 * other two arguments, and lets BaseInteractor run the call.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class SearchInteractor extends BaseInteractor
{
    /**
     * Holds no members; it exists only as the shared static instance created when the class loads.
     */
    public static final Companion Companion = new Companion(null);
    private final MediaSetApi apiService;
    /**
     * Stays non-null because setSearchQuery rejects null, and execute sends whatever was stored
     * last.
     */
    private String searchQuery;

    @Inject
    public SearchInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
        this.searchQuery = "";
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.setCall(this.apiService.searchVinRecords(this.searchQuery, 1, null));
        super.execute(callback);
    }

    public final void setSearchQuery(String searchQuery)
    {
        Intrinsics.checkNotNullParameter(searchQuery, "<set-?>");
        this.searchQuery = searchQuery;
    }

    public static final class Companion
    {
        /**
         * The public constructor ignores its marker argument and defers to the private one.
         */
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
            super();
        }
    }
}
