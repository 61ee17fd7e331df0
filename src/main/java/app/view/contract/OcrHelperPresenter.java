/*
 * Generic presenter holding a FlashController in a late-set field: setOcrHelper must run before
 * getOcrHelper or processOcr, or an uninitialized-property exception naming ocrHelper is thrown.
 * Whether OCR is on is left to subclasses.
 */
package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import app.scan.ocr.FlashController;

public abstract class OcrHelperPresenter<V> extends app.camera.BasePresenter<V> {

    public FlashController ocrHelper;

    public abstract boolean isOcrEnabled();

    public abstract void setOcrEnabled(boolean enabled);

    public final FlashController getOcrHelper() {
        FlashController ocrHelper = this.ocrHelper;
        // An unset field goes to Intrinsics.throwUninitializedPropertyAccessException with the field name; null comes back only if that call
        // returns.
        if (ocrHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ocrHelper");
            return null;
        }
        return ocrHelper;
    }

    public void processOcr() {
        // Goes through getOcrHelper, so an unset helper fails with the named exception instead of
        // a NullPointerException.
        this.getOcrHelper().ensurePlayServices();
    }

    public final void setOcrHelper(FlashController ocrHelper) {
        Intrinsics.checkNotNullParameter(ocrHelper, "<set-?>");
        this.ocrHelper = ocrHelper;
    }
}
