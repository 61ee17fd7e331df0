/*
 * Injection setter for OutboxFragment2: setDelegate replaces its outboxPresenter field with the
 * given presenter.
 */
package app.ui.fragments;

import app.view.contract.ProductPresenterBase;

public abstract class DelegateBindingsKt {
    public static final void setDelegate(OutboxFragment2 outboxFragment2, ProductPresenterBase productPresenterBase) {
        outboxFragment2.outboxPresenter = productPresenterBase;
    }
}
