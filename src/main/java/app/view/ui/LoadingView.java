package app.view.ui;

/**
 * A screen that shows progress while its list loads.
 */
public interface LoadingView {
    void showProgress();
}
