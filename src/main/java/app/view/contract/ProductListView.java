/*
 * List screen contract joining ProgressView and MediaSetBaseView, with loading, message-by-id and
 * empty-state calls plus per-position change and removal notices.
 */
package app.view.contract;

public interface ProductListView extends ProgressView, MediaSetBaseView {

    void hideLoading();

    void showLoading();

    void showMessage(int messageId);

    void showEmptyState();

    void showNoMediaSets();

    void refreshList();

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);
}
