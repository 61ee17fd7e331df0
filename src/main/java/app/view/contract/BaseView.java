package app.view.contract;

import app.mvp.ErrorView;
import app.view.ui.LoadingView;
import app.view.ui.ProductListView;

/**
 * Media set list screen: items, errors and progress.
 */
public interface BaseView extends ProductListView, ErrorView, LoadingView {
}
