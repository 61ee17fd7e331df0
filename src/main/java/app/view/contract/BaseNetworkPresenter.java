package app.view.contract;

import app.camera.BaseVideoPresenter;
import app.input.NetworkUtils;

/**
 * Presenter of the to-do list of cars: count, reload, the full list and a text filter.
 */
public abstract class BaseNetworkPresenter extends BaseVideoPresenter {

    public BaseNetworkPresenter(NetworkUtils networkUtils) {
        super(networkUtils);
    }

    public abstract int getItemCount();

    public abstract void refresh();

    public abstract void showAll();

    public abstract void filter(String query);
}
