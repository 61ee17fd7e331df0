package app.ui.fragments;

import app.view.contract.InboxPresenter;

public abstract class DismissBindingsKt {
    /**
     * Stores the presenter in inboxPresenter, with no null check.
     */
    public static final void setDismissListener(InboxFragment inboxFragment, InboxPresenter inboxPresenter) {
        inboxFragment.inboxPresenter = inboxPresenter;
    }
}
