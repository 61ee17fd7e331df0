package app.mvp;

/**
 * A screen with a blocking progress indicator.
 */
public interface ProgressView {
    void showProgress();

    void hideProgress();
}
