/*
 * Adds nothing to BasePresenter; declared abstract and extends it raw, with no view type argument.
 */
package app.view.contract;

import app.camera.BasePresenter;

public abstract class EmptyPresenter extends BasePresenter {
}
