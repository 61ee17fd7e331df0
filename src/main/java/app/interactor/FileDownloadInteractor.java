/*
 * Downloads the file at a caller-given URL through Camera360OscApi.downloadFile. download stores
 * the URL and runs execute, which builds the call and hands it to BaseInteractor. The URL stays
 * stored, so a later bare execute repeats the last download.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.Camera360OscApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FileDownloadInteractor extends BaseInteractor
{
    private final Camera360OscApi apiService;
    private String fileUrl;

    public FileDownloadInteractor(final Camera360OscApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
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
        // Before any download the URL is null, and execute returns without storing a call or
        // invoking the callback.
        if(this.fileUrl == null) return;
        this.setCall(this.apiService.downloadFile(this.fileUrl));
        super.execute(callback);
    }

    /**
     * Returning false makes BaseInteractor enqueue the call without asking NetworkUtils about
     * connectivity.
     */
    @Override
    public boolean isNetworkRequired()
    {
        return false;
    }

    public final void download(final String fileUrl, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.fileUrl = fileUrl;
        this.execute(callback);
    }
}
