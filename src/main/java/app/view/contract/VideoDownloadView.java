package app.view.contract;

/**
 * Download progress of a video product (VideoProductContentFragment): the start, the number of
 * the item in progress with its progress, and the overall loading bar.
 */
public interface VideoDownloadView {
    void onProgressStarted(int number, int progress);

    void showProgress(int number, int progress);

    void onProgressChanged(int progress);

    void setLoadingProgress(int progress);
}
