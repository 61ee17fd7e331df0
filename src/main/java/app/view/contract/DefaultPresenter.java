/*
 * Abstract BasePresenter subclass that adds no members and uses the raw type.
 */
package app.view.contract;

import app.camera.BasePresenter;

public abstract class DefaultPresenter extends BasePresenter {
}
