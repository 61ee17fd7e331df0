/*
 * Sets a ProductDetailsActivity's dialogHelper to a DialogManager and its presenter to a
 * ProductsListPresenter; each setter overwrites its field and neither depends on the other.
 */
package app.base;

import app.camera.ProductsListPresenter;

import com.brinedex.ui.activities.ProductDetailsActivity;

import dialogs.DialogManager;

public abstract class ProductDetailsActivityInjector {
    public static void setDialogHelper(ProductDetailsActivity productDetailsActivity, DialogManager dialogManager) {
        productDetailsActivity.dialogHelper = dialogManager;
    }

    public static void setPresenter(ProductDetailsActivity productDetailsActivity, ProductsListPresenter productsListPresenter) {
        productDetailsActivity.presenter = productsListPresenter;
    }
}
