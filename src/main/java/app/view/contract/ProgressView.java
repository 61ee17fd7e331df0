/*
 * Base-view contract adding an enabled toggle and a call that ends the view.
 */
package app.view.contract;

public interface ProgressView extends BaseView {
    void setEnabled(boolean enabled);
    void finishView();
}
