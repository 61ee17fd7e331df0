/*
 * A provider that builds a new ProductDetailsPresenter on every get call, resolving its seven
 * dependencies from separate providers at that time. create and the constructor only store the
 * providers, and newInstance builds a presenter from dependencies already in hand.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import javax.inject.Provider;

public final class ProductDetailsPresenterFactory implements Provider {
    /**
     * The providers are raw, and get casts each result to the constructor parameter in the same
     * position.
     */
    private final Provider productsManagerProvider;
    private final Provider activityNavigatorProvider;
    private final Provider bottomBarNavigatorProvider;
    /**
     * Supplies the app.camera10.ActivityNavigator, a different type from the app.navigation
     * ActivityNavigator supplied by the provider above.
     */
    private final Provider wrapperProvider;
    private final Provider networkUtilsProvider;
    private final Provider createNewMediaSetManagerProvider;
    private final Provider analyticsManagerProvider;

    /**
     * Equivalent to the constructor; no provider is called until get.
     */
    public static ProductDetailsPresenterFactory create(Provider productsManagerProvider, Provider activityNavigatorProvider, Provider bottomBarNavigatorProvider, Provider wrapperProvider, Provider networkUtilsProvider, Provider createNewMediaSetManagerProvider, Provider analyticsManagerProvider) {
        return new ProductDetailsPresenterFactory(productsManagerProvider, activityNavigatorProvider, bottomBarNavigatorProvider, wrapperProvider, networkUtilsProvider, createNewMediaSetManagerProvider, analyticsManagerProvider);
    }

    public ProductDetailsPresenterFactory(Provider productsManagerProvider, Provider activityNavigatorProvider, Provider bottomBarNavigatorProvider, Provider wrapperProvider, Provider networkUtilsProvider, Provider createNewMediaSetManagerProvider, Provider analyticsManagerProvider) {
        this.productsManagerProvider = productsManagerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
        this.wrapperProvider = wrapperProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.createNewMediaSetManagerProvider = createNewMediaSetManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * The argument order must match the presenter constructor exactly, because two parameters are
     * both called ActivityNavigator but come from different packages.
     */
    public static ProductDetailsPresenter newInstance(ProductListManager productsManager, ActivityNavigator activityNavigator, TabFragmentSwitcher bottomBarNavigator, app.camera10.ActivityNavigator wrapper, NetworkUtils networkUtils, MediaSetCreator createNewMediaSetManager, AnalyticsTracker analyticsManager) {
        return new ProductDetailsPresenter(productsManager, activityNavigator, bottomBarNavigator, wrapper, networkUtils, createNewMediaSetManager, analyticsManager);
    }

    @Override
    public ProductDetailsPresenter get() {
        // Each call returns a separate presenter with its own loadedProducts list. A provider that
        // yields the wrong type fails its cast with ClassCastException.
        return newInstance((ProductListManager) this.productsManagerProvider.get(), (ActivityNavigator) this.activityNavigatorProvider.get(), (TabFragmentSwitcher) this.bottomBarNavigatorProvider.get(), (app.camera10.ActivityNavigator) this.wrapperProvider.get(), (NetworkUtils) this.networkUtilsProvider.get(), (MediaSetCreator) this.createNewMediaSetManagerProvider.get(), (AnalyticsTracker) this.analyticsManagerProvider.get());
    }
}
