/*
 * Injection provider for MediaSet360Presenter that holds six dependency providers: the media-set
 * manager, the 360 manager, network utilities, both activity navigators and the tab switcher. Each
 * get() call resolves every provider once, casts the results to the constructor's types and builds
 * a new presenter, so presenters do not share an instance through this factory. The static
 * newInstance and createPresenter helpers expose the same construction. The providers have no
 * types, so a provider giving the wrong type fails only when get() casts its result.
 */
package app.camera;

import javax.inject.Provider;

import app.camera360.MediaSet360Manager;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;

public final class MediaSet360PresenterFactory implements Provider {
   private final Provider mediaSetManagerProvider;
   private final Provider mediaSet360ManagerProvider;
   private final Provider networkUtilsProvider;
   private final Provider activityNavigatorProvider;
   private final Provider wrapperProvider;
   private final Provider bottomBarNavigatorProvider;

   public MediaSet360PresenterFactory(Provider mediaSetManagerProvider, Provider mediaSet360ManagerProvider, Provider networkUtilsProvider, Provider activityNavigatorProvider, Provider wrapperProvider, Provider bottomBarNavigatorProvider) {
      this.mediaSetManagerProvider = mediaSetManagerProvider;
      this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
      this.networkUtilsProvider = networkUtilsProvider;
      this.activityNavigatorProvider = activityNavigatorProvider;
      this.wrapperProvider = wrapperProvider;
      this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
   }

   @Override
   public MediaSet360Presenter get() {
      // Arguments are passed in constructor order, so the providers must be supplied in that same
      // order.
      return createPresenter((MediaSetPresenter)this.mediaSetManagerProvider.get(), (MediaSet360Manager)this.mediaSet360ManagerProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (ActivityNavigator)this.activityNavigatorProvider.get(), (app.camera10.ActivityNavigator)this.wrapperProvider.get(), (TabFragmentSwitcher)this.bottomBarNavigatorProvider.get());
   }

   public static MediaSet360PresenterFactory newInstance(Provider mediaManager, Provider mediaSet360ManagerProvider, Provider networkUtilsProvider, Provider activityNavigatorProvider, Provider wrapperProvider, Provider bottomBarNavigatorProvider) {
      return new MediaSet360PresenterFactory(mediaManager, mediaSet360ManagerProvider, networkUtilsProvider, activityNavigatorProvider, wrapperProvider, bottomBarNavigatorProvider);
   }

   public static MediaSet360Presenter createPresenter(MediaSetPresenter mediaManager, MediaSet360Manager mediaSet360Manager, NetworkUtils networkUtils, ActivityNavigator activityNavigator3, app.camera10.ActivityNavigator wrapper3, TabFragmentSwitcher bottomBarNavigator) {
      return new MediaSet360Presenter(mediaManager, mediaSet360Manager, networkUtils, activityNavigator3, wrapper3, bottomBarNavigator);
   }
}
