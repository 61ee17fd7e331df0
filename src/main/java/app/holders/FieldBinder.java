package app.holders;

import app.mediaset2.SessionManager;

/** Assigns the session manager to a session link holder. */
public abstract class FieldBinder {

    /**
     * Overwrites any session manager already assigned to this holder.
     */
    public static void setListener(SessionLinkViewHolder bindField, SessionManager sessionAttributesManager) {
        bindField.sessionAttributesManager = sessionAttributesManager;
    }
}
