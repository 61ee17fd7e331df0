/*
 * Runs a code check that either reports the outcome through a callback or shows a dialog.
 * Subclasses supply isEnabled and isValid, and validate combines them. The show and dismiss
 * callbacks are stored through the setters and handed to the dialog only when a check fails, so
 * they must be set before validate runs.
 */
package app.camera10;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.mediaset2.SessionManager;

import dialogs.DialogManager;

public abstract class CodeValidator {
    private final DialogManager dialogHelper;
    private Function0 dismissCallback;
    private final SessionManager sessionAttributesManager;
    private Function2 showCallback;

    public CodeValidator(SessionManager sessionAttributesManager, DialogManager dialogHelper) {
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        this.sessionAttributesManager = sessionAttributesManager;
        this.dialogHelper = dialogHelper;
    }

    public abstract boolean isEnabled();

    public abstract boolean isValid(String validationCode);

    private final void showDialog(String vinCode) {
        // Passes the callbacks as they are at this moment, which are null if the setters were
        // never called.
        this.dialogHelper.showVinDialog(vinCode, this.showCallback, this.dismissCallback);
    }

    /**
     * There are three outcomes. If the check is disabled, callback gets false. If it is enabled
     * and the code is valid, callback gets true. If it is enabled and the code is invalid, the
     * dialog is shown and callback is never called, so the caller must react through the dialog
     * callbacks.
     */
    public final void validate(String vinCode, Function1 callback) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!isEnabled()) {
            callback.invoke(false);
        } else if (!isValid(vinCode)) {
            showDialog(vinCode);
        } else {
            callback.invoke(true);
        }
    }

    protected final SessionManager getSessionAttributesManager() {
        return this.sessionAttributesManager;
    }

    public final void setDismissCallback(Function0 function0) {
        this.dismissCallback = function0;
    }

    public final void setShowCallback(Function2 function2) {
        this.showCallback = function2;
    }
}
