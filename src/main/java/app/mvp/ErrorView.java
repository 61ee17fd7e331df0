package app.mvp;

/**
 * A screen that can show an error.
 */
public interface ErrorView {
    void showError(Throwable throwable);
}
