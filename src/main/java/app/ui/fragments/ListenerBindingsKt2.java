/*
 * Injection setter for OutboxListFragment: setListener replaces its outboxPresenter field with the
 * given presenter.
 */
package app.ui.fragments;

import app.view.contract.ProductPresenterBase;

public abstract class ListenerBindingsKt2 {
    public static final void setListener(OutboxListFragment outboxListFragment, ProductPresenterBase productPresenterBase) {
        outboxListFragment.outboxPresenter = productPresenterBase;
    }
}
