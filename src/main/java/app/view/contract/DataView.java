package app.view.contract;

import java.util.List;

/**
 * A screen that shows a loaded list of T, or its loading, empty and error states.
 */
public interface DataView<T> {
    void showItems(List<T> items);

    void showLoading();

    void showEmpty();

    void showError(Throwable e);

    void showProgress();

    void showProgressDialog();

    void showEmptyList();

    void showLoadingError(Throwable error);

    void hideProgressFrame();

    void hideProgress();
}
