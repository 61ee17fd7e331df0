package app.view.ui;

import com.brinedex.data.models.mediaset.MediaSetModel;

import java.util.List;

/**
 * List part of a media set screen: the items, the empty state, one highlighted row and the count.
 */
public interface ProductListView {
    void showItems(List<MediaSetModel> items);

    void showEmpty();

    void highlightItem(int index);

    void resetCount();
}
