/*
 * A javax.inject provider that builds a new Product360Presenter on each get call, resolving the
 * navigator, network utilities, 360 manager and analytics tracker from their own providers at that
 * moment.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.Product360Manager;
import app.navigation.MediaSetNavigator;
import javax.inject.Provider;

public final class Product360PresenterFactory implements Provider {
    /**
     * The providers are raw, and get casts each result to the matching constructor parameter type.
     */
    private final Provider navigatorProvider;
    private final Provider networkUtilsProvider;
    private final Provider product360ManagerProvider;
    private final Provider analyticsManagerProvider;

    /**
     * Equivalent to the constructor; no provider is called until get.
     */
    public static Product360PresenterFactory create(Provider navigatorProvider, Provider networkUtilsProvider,
                                                    Provider product360ManagerProvider, Provider analyticsManagerProvider) {
        return new Product360PresenterFactory(navigatorProvider, networkUtilsProvider,
                product360ManagerProvider, analyticsManagerProvider);
    }

    public Product360PresenterFactory(Provider navigatorProvider, Provider networkUtilsProvider,
                                      Provider product360ManagerProvider, Provider analyticsManagerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.product360ManagerProvider = product360ManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Builds a presenter from instances already in hand, without going through any provider.
     */
    public static Product360Presenter newInstance(MediaSetNavigator navigator, NetworkUtils networkUtils,
                                                  Product360Manager product360Manager, AnalyticsTracker analyticsManager) {
        return new Product360Presenter(navigator, networkUtils, product360Manager, analyticsManager);
    }

    @Override
    public Product360Presenter get() {
        // Every call asks all four providers again and returns a separate presenter. A provider
        // that yields the wrong type fails the cast with ClassCastException.
        return newInstance((MediaSetNavigator) this.navigatorProvider.get(), (NetworkUtils) this.networkUtilsProvider.get(),
                (Product360Manager) this.product360ManagerProvider.get(), (AnalyticsTracker) this.analyticsManagerProvider.get());
    }
}
