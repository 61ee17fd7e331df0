/*
 * Extends ProgressView with one call that shows a boxed, nullable count.
 */
package app.view.contract;

public interface CountView extends ProgressView {
    void showCount(Integer count);
}
