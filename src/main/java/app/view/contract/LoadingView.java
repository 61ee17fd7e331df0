package app.view.contract;

/**
 * A screen told when loading starts or stops.
 */
public interface LoadingView {
    void onLoading(boolean needSetLoading);
}
