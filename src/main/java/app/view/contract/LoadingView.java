package app.view.contract;

/**
 * A screen told when loading starts or stops. It is the SubmitView that ProductSubmitPresenter
 * drives (the Orders tab), so a finished submit reaches onLoading.
 */
public interface LoadingView extends SubmitView {
    void onLoading(boolean needSetLoading);

    @Override
    default void setSubmitting(boolean submitting) {
        onLoading(submitting);
    }
}
