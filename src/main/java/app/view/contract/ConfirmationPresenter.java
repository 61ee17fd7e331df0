/*
 * Abstract presenter bound to a ConfirmationView: subclasses receive media path parameters and a
 * product through setters, and handle the screen being shown and redo presses.
 */
package app.view.contract;

import app.camera.BasePresenter;
import app.input.MediaFileManager;
import com.brinedex.data.models.product.Product;

/**
 * Presenter of the photo confirmation screen.
 */
public abstract class ConfirmationPresenter extends BasePresenter<ConfirmationView> {

    public abstract void onScreenShown();

    public abstract void onRedoPressed();

    public abstract void setPathParamsModel(MediaFileManager.PathParams pathParamsModel);

    public abstract void setProduct(Product product);
}
