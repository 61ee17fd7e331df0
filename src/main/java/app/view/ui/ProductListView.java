package app.view.ui;

import java.util.List;

/**
 * List part of a media set screen: the items, the empty state, one highlighted row and the count.
 */
public interface ProductListView {
    void showItems(List items);

    void showEmpty();

    void highlightItem(int index);

    void resetCount();
}
