/*
 * Abstract product presenter on BaseMediaSetPresenter that takes the same five collaborators as
 * MediaSetBasePresenter and passes them to the parent unchanged. Subclasses handle reloading, the
 * pending-refresh and submit-enabled states, showing one Product's details, and registering a
 * MediaSet360Presenter quantity-refresh listener.
 */
package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import app.camera.BaseMediaSetPresenter;
import app.camera.MediaSet360Presenter;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import com.brinedex.data.models.product.Product;

public abstract class ProductPresenterBase extends BaseMediaSetPresenter {

    public ProductPresenterBase(MediaSetPresenter mediaSetManager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, TabFragmentSwitcher bottomBarNavigator) {
        super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
        // These checks follow the super call, so the parent constructor sees a null first; the
        // first null argument in parameter order is the one that throws, with its name.
        Intrinsics.checkNotNullParameter(mediaSetManager, "mediaSetManager");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
    }

    public abstract void reload();

    public abstract void setRefreshPending(boolean visible);

    public abstract void setSubmitEnabled(boolean enabled);

    public abstract void showProductDetails(Product product);

    public abstract void attachRefreshListener(MediaSet360Presenter.OnRefreshQuantityValueListener listener);
}
