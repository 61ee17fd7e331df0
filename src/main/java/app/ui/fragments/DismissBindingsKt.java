/*
 * Injection setter: setDismissListener stores the given presenter in the fragment's inboxPresenter
 * field.
 */
package app.ui.fragments;

import app.camera.MediaSetListPresenter;

public abstract class DismissBindingsKt {
    public static final void setDismissListener(InboxFragment inboxFragment, MediaSetListPresenter inboxPresenter) {
        inboxFragment.inboxPresenter = inboxPresenter;
    }
}
