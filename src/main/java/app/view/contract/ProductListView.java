package app.view.contract;

/**
 * Loading and message contract; showMessage takes an int id rather than text.
 */
public interface ProductListView extends ProgressView {

    void hideLoading();

    void showLoading();

    void showMessage(int messageId);
}
