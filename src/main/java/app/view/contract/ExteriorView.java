package app.view.contract;

/**
 * 360 exterior AR capture screen.
 */
public interface ExteriorView {
    void hideRotationWarning();

    void onCaptureComplete();

    void onFullRotation();

    void onVideoReady();

    void showLoading();

    void showProcessing();

    void showProgress(int progress);
}
