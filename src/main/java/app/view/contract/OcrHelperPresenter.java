package app.view.contract;

import R9.m_2;
import app.scan.ocr.FlashController;

public abstract class OcrHelperPresenter extends app.camera.BasePresenter {

    public FlashController ocrHelper;

    public abstract boolean isOcrEnabled();

    public abstract void setOcrEnabled(boolean enabled);

    public final FlashController getOcrHelper() {
        FlashController ocrHelper = this.ocrHelper;
        // An unset field goes to m_2.w with the field name; null comes back only if that call
        // returns.
        if (ocrHelper == null) {
            m_2.w("ocrHelper");
            return null;
        }
        return ocrHelper;
    }

    public void processOcr() {
        // Reads through getOcrHelper, so setOcrHelper must run before processOcr.
        this.getOcrHelper().ensurePlayServices();
    }

    public final void setOcrHelper(FlashController ocrHelper) {
        m_2.g(ocrHelper, "<set-?>");
        this.ocrHelper = ocrHelper;
    }
}
