package app.view.contract;

import app.camera.BasePresenter;

/**
 * Base of the interior 360 preview presenter; the view is an InteriorPreviewView.
 */
public abstract class PreviewPresenterBase extends BasePresenter<InteriorPreviewView> {
}
