/*
 * Selection contract for a list: clear everything, or remove or select one item by position.
 */
package app.view.contract;

public interface SelectionView {

    void clearSelection();

    void removeItem(int position);

    void selectItem(int position);
}
