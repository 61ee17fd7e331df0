package app.view.contract;

import app.scan.ocr.FlashController;

/**
 * Presenter of the licence plate scanner: the auto-plate setting, which is the scan toggle of
 * MLScanActivity, and the screen-shown hook.
 */
public abstract class LicensePlateScannerPresenterBase extends OcrHelperPresenter<Object> {

    public abstract boolean isAutoPlateEnabled();

    public abstract void setAutoPlateEnabled(boolean enabled);

    /**
     * The scanner's camera is built here (flash mode left to its default, AUTO) and handed to the
     * screen through processOcr.
     */
    public void onScreenShown() {
        FlashController.toggleFlashWithDefaults(getOcrHelper(), null, 1, null);
        processOcr();
    }

    @Override
    public boolean isOcrEnabled() {
        return isAutoPlateEnabled();
    }

    @Override
    public void setOcrEnabled(boolean enabled) {
        setAutoPlateEnabled(enabled);
    }
}
