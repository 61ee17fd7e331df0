package app.view.contract;

/**
 * Presenter of the licence plate scanner: the auto-plate setting, which is the scan toggle of
 * MLScanActivity, and the screen-shown hook.
 */
public abstract class LicensePlateScannerPresenterBase extends OcrHelperPresenter<Object> {

    public abstract boolean isAutoPlateEnabled();

    public abstract void setAutoPlateEnabled(boolean enabled);

    public void onScreenShown() {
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
