package app.view.contract;

import app.scan.ocr.FlashController;

import java.io.File;

/**
 * Presenter of the VIN camera scanner (VinScanActivity): the auto-scan setting, which is the scan
 * toggle of MLScanActivity, the files the captured VIN images are written to, and the screen-shown
 * hook.
 */
public abstract class VinScanPresenter extends OcrHelperPresenter<Object> {

    public abstract boolean isAutoScanEnabled();

    public abstract void setAutoScanEnabled(boolean enabled);

    /**
     * path is relative to the app storage root and starts with "/".
     */
    public abstract File getFile(String path);

    /**
     * Called when a scan starts, with the path of the previous scan's image; an empty path means
     * there is nothing to clear.
     */
    public abstract void onStartScan(String path);

    /**
     * The scanner's camera is built here (flash mode left to its default, AUTO) and handed to the
     * screen through processOcr.
     */
    public void onResume() {
        FlashController.toggleFlashWithDefaults(getOcrHelper(), null, 1, null);
        processOcr();
    }

    @Override
    public boolean isOcrEnabled() {
        return isAutoScanEnabled();
    }

    @Override
    public void setOcrEnabled(boolean enabled) {
        setAutoScanEnabled(enabled);
    }
}
