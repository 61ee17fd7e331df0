package app.view.contract;

import R9.m_2;
import app.camera.BaseMediaSetPresenter;
import app.camera.MediaSet360Presenter;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.wrapper.ActivityNavigator3;
import com.brinedex.data.models.product.Product;

/**
 * Takes the same five collaborators as MediaSetBasePresenter but adds reload, progress, submit and
 * product detail hooks.
 */
public abstract class ProductPresenterBase extends BaseMediaSetPresenter {

    public ProductPresenterBase(MediaSetPresenter mediaSetManager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, ActivityNavigator3 wrapper, TabFragmentSwitcher bottomBarNavigator) {
        super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
        m_2.g(mediaSetManager, "mediaSetManager");
        m_2.g(networkUtils, "networkUtils");
        m_2.g(activityNavigator, "activityNavigator");
        m_2.g(wrapper, "wrapper");
        m_2.g(bottomBarNavigator, "bottomBarNavigator");
    }

    public abstract void reload();

    public abstract void setProgressVisible(boolean visible);

    public abstract void setSubmitEnabled(boolean enabled);

    public abstract void showProductDetails(Product product);

    /**
     * The listener type is nested in MediaSet360Presenter.
     */
    public abstract void showSortOption(MediaSet360Presenter.OnRefreshQuantityValueListener listener);
}
