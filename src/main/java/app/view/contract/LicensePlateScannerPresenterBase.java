package app.view.contract;

import app.camera.BasePresenter;

/**
 * Presenter of the licence plate scanner: the auto-plate setting and the screen-shown hook.
 */
public abstract class LicensePlateScannerPresenterBase extends BasePresenter {

    public abstract boolean isAutoPlateEnabled();

    public abstract void setAutoPlateEnabled(boolean enabled);

    public void onScreenShown() {
    }
}
