package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.wrapper.ActivityWrapper;

/**
 * Each get() builds a new ProductDetailsPresenter. No instance is kept.
 */
public final class ProductDetailsPresenterFactory implements E9.a_2 {
    private final E9.a_2 productsManagerProvider;
    private final E9.a_2 activityNavigatorProvider;
    private final E9.a_2 bottomBarNavigatorProvider;
    private final E9.a_2 wrapperProvider;
    private final E9.a_2 networkUtilsProvider;
    private final E9.a_2 createNewMediaSetManagerProvider;
    private final E9.a_2 analyticsManagerProvider;

    /**
     * create and the constructor take the seven sources in the same order. They must match the
     * order that get() passes to the presenter constructor.
     */
    public static ProductDetailsPresenterFactory create(E9.a_2 productsManagerProvider, E9.a_2 activityNavigatorProvider, E9.a_2 bottomBarNavigatorProvider, E9.a_2 wrapperProvider, E9.a_2 networkUtilsProvider, E9.a_2 createNewMediaSetManagerProvider, E9.a_2 analyticsManagerProvider) {
        return new ProductDetailsPresenterFactory(productsManagerProvider, activityNavigatorProvider, bottomBarNavigatorProvider, wrapperProvider, networkUtilsProvider, createNewMediaSetManagerProvider, analyticsManagerProvider);
    }

    public ProductDetailsPresenterFactory(E9.a_2 productsManagerProvider, E9.a_2 activityNavigatorProvider, E9.a_2 bottomBarNavigatorProvider, E9.a_2 wrapperProvider, E9.a_2 networkUtilsProvider, E9.a_2 createNewMediaSetManagerProvider, E9.a_2 analyticsManagerProvider) {
        this.productsManagerProvider = productsManagerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
        this.wrapperProvider = wrapperProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.createNewMediaSetManagerProvider = createNewMediaSetManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * This builds a presenter straight from ready dependencies, without going through the fields.
     */
    public static ProductDetailsPresenter newInstance(ProductListManager productsManager, ActivityNavigator activityNavigator, TabFragmentSwitcher bottomBarNavigator, ActivityWrapper wrapper, NetworkUtils networkUtils, MediaSetCreator createNewMediaSetManager, AnalyticsTracker analyticsManager) {
        return new ProductDetailsPresenter(productsManager, activityNavigator, bottomBarNavigator, wrapper, networkUtils, createNewMediaSetManager, analyticsManager);
    }

    @Override
    public ProductDetailsPresenter get() {
        // The argument order must follow the presenter constructor. A swapped field fails at
        // runtime here with ClassCastException, because every cast is unchecked.
        return newInstance((ProductListManager) this.productsManagerProvider.get(), (ActivityNavigator) this.activityNavigatorProvider.get(), (TabFragmentSwitcher) this.bottomBarNavigatorProvider.get(), (ActivityWrapper) this.wrapperProvider.get(), (NetworkUtils) this.networkUtilsProvider.get(), (MediaSetCreator) this.createNewMediaSetManagerProvider.get(), (AnalyticsTracker) this.analyticsManagerProvider.get());
    }
}
