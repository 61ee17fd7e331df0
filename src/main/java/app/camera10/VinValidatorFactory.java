/*
 * Provider that builds a new VinCodeValidator on each get(), pulling a session manager, a
 * VinValidator and a dialog manager from their providers and casting them.
 */
package app.camera10;

import javax.inject.Provider;

import app.mediaset2.SessionManager;
import app.mediaset2.VinValidator;

import dialogs.DialogManager;

public final class VinValidatorFactory implements Provider {
    private final Provider dialogHelper;
    private final Provider sessionAttributesManager;
    private final Provider vinCodeConversionManager;

    /**
     * The constructor and create take the session manager, VIN validator and dialog manager in
     * that order; the providers are untyped, so a swap only shows up as a ClassCastException in
     * get().
     */
    public VinValidatorFactory(Provider sessionAttributesManager, Provider vinCodeConversionManager, Provider dialogHelper) {
        this.sessionAttributesManager = sessionAttributesManager;
        this.vinCodeConversionManager = vinCodeConversionManager;
        this.dialogHelper = dialogHelper;
    }

    public static VinValidatorFactory create(Provider sessionAttributesManager, Provider vinCodeConversionManager, Provider dialogHelper) {
        return new VinValidatorFactory(sessionAttributesManager, vinCodeConversionManager, dialogHelper);
    }

    public static VinCodeValidator createValidator(SessionManager sessionAttributesManager, VinValidator vinCodeConversionManager, DialogManager dialogHelper) {
        return new VinCodeValidator(sessionAttributesManager, vinCodeConversionManager, dialogHelper);
    }

    @Override
    public VinCodeValidator get() {
        // Each call yields a separate validator, so show and dismiss callbacks set on one do not
        // carry over to the next.
        return createValidator((SessionManager) this.sessionAttributesManager.get(), (VinValidator) this.vinCodeConversionManager.get(), (DialogManager) this.dialogHelper.get());
    }
}
