/*
 * Checks a VIN against the additional-VIN-check value in the cached session by delegating to
 * VinValidator.startsWithAnyCode, and is enabled only when the session asks for it. The base class
 * validate calls isEnabled, then isValid, and shows the dialog on failure.
 */
package app.camera10;

import app.mediaset2.SessionManager;
import app.mediaset2.VinValidator;

import com.brinedex.data.models.SessionAttributesModel;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogManager;
import javax.inject.Inject;

public final class VinCodeValidator extends CodeValidator {
    private final VinValidator vinCodeConversionManager;

    @Inject
    public VinCodeValidator(SessionManager sessionAttributesManager, VinValidator vinCodeConversionManager, DialogManager dialogHelper) {
        super(sessionAttributesManager, dialogHelper);
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(vinCodeConversionManager, "vinCodeConversionManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        this.vinCodeConversionManager = vinCodeConversionManager;
    }

    @Override
    public boolean isValid(String code) {
        String additionalVinCheck;
        Intrinsics.checkNotNullParameter(code, "code");
        SessionAttributesModel sessionAttrs = getSessionAttributesManager().getCachedSession();
        // A missing session or value becomes "", so the delegate decides what an empty check
        // string means.
        return this.vinCodeConversionManager.startsWithAnyCode(code, (sessionAttrs == null || (additionalVinCheck = sessionAttrs.getAdditionalVinCheck()) == null) ? "" : additionalVinCheck);
    }

    @Override
    public boolean isEnabled() {
        SessionAttributesModel attributes = getSessionAttributesManager().getCachedSession();
        String additionalVinCheck = attributes != null ? attributes.getAdditionalVinCheck() : null;
        SessionAttributesModel flagAttributes = getSessionAttributesManager().getCachedSession();
        // Unlike the plate validator, an empty check string still counts as enabled; only null, a
        // missing session or a false useRegularExpression flag disables it.
        return (additionalVinCheck == null || !(flagAttributes != null ? flagAttributes.getUseRegularExpression() : false)) ? false : true;
    }

    public final VinValidator getVinCodeConversionManager() {
        return this.vinCodeConversionManager;
    }
}
