/*
 * Injection setters for InboxTabsFragment. Each writes its argument into one field and overwrites
 * any earlier value, so they may be called in any order.
 */
package app.ui.fragments;

import app.camera.ProductSelectionPresenter;
import app.mediaset2.SessionManager;
import app.player.ProductFilterBar;
import app.player.SearchController;

public abstract class SheetBindingsKt {
    /**
     * Stores the selection presenter in the presentor field.
     */
    public static final void setViewModel(InboxTabsFragment inboxTabsFragment, ProductSelectionPresenter productSelectionPresenter) {
        inboxTabsFragment.presentor = productSelectionPresenter;
    }

    public static final void setNavigator(InboxTabsFragment inboxTabsFragment, SearchController searchController) {
        inboxTabsFragment.searchComponent=searchController;
    }

    /**
     * Stores the session manager in sessionAttributeManager.
     */
    public static final void setDialogHandler(InboxTabsFragment inboxTabsFragment, SessionManager sessionManager) {
        inboxTabsFragment.sessionAttributeManager=sessionManager;
    }

    /**
     * Stores the filter bar in spinnerComponent.
     */
    public static final void setEventSource(InboxTabsFragment inboxTabsFragment, ProductFilterBar productFilterBar) {
        inboxTabsFragment.spinnerComponent = productFilterBar;
    }
}
