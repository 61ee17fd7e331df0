package app.view.contract;

import app.products.ProductListView;
import com.brinedex.data.models.todo.CarModel;

/**
 * To-do list screen: the list, a loading state, the company logo, the car count and the search query.
 */
public interface TodoListView extends ProductListView<CarModel> {
    void setLoading(boolean loading);

    void showLogo(String url);

    void showCount(int count);

    void setSearchQuery(String query);
}
