package app.ui.fragments;

import app.player.SearchBarController;
import app.view.contract.EmptyPresenter;

/**
 * Injectors for OutboxFragment. The presenter and search bar go straight into their fields,
 * unchecked.
 */
public abstract class CallbackBindingsKt {
    public static final void setPrimaryCallback(OutboxFragment outboxFragment, EmptyPresenter presenter) {
        outboxFragment.outboxTabPresenter=presenter;
    }

    public static final void setSecondaryCallback(OutboxFragment outboxFragment, SearchBarController searchBarController) {
        outboxFragment.searchArchiveComponent=searchBarController;
    }
}
