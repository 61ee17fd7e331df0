/*
 * Provider that builds a ProductSelector from seven other providers. get() pulls one value from
 * each provider on every call, casts it to the matching constructor type and hands all seven to
 * newProductSelector, which constructs a new instance. The static create mirrors the constructor.
 */
package app.camera10;

import dialogs.DialogManager;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.TabFragmentSwitcher;
import javax.inject.Provider;

public final class ProductSelectorFactory implements Provider {
  private final Provider activityProvider;

  private final Provider activityNavigatorProvider;

  private final Provider bottomBarNavigatorProvider;

  private final Provider productsManagerProvider;

  private final Provider createMediaSetManagerProvider;

  private final Provider cameraScreenWrapperProvider;

  private final Provider dialogHelperProvider;

  /**
   * No provider is invoked here; each is first called from get().
   */
  public ProductSelectorFactory(
      Provider activityProvider,
      Provider activityNavigatorProvider,
      Provider bottomBarNavigatorProvider,
      Provider productsManagerProvider,
      Provider createMediaSetManagerProvider,
      Provider cameraScreenWrapperProvider,
      Provider dialogHelperProvider) {
    this.activityProvider = activityProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
    this.productsManagerProvider = productsManagerProvider;
    this.createMediaSetManagerProvider = createMediaSetManagerProvider;
    this.cameraScreenWrapperProvider = cameraScreenWrapperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static ProductSelectorFactory create(
      Provider activityProvider,
      Provider activityNavigatorProvider,
      Provider bottomBarNavigatorProvider,
      Provider productsManagerProvider,
      Provider createMediaSetManagerProvider,
      Provider cameraScreenWrapperProvider,
      Provider dialogHelperProvider) {
    return new ProductSelectorFactory(activityProvider, activityNavigatorProvider, bottomBarNavigatorProvider, productsManagerProvider, createMediaSetManagerProvider, cameraScreenWrapperProvider, dialogHelperProvider);
  }

  /**
   * Lets callers holding ready values build a ProductSelector without providers; the argument
   * order matches the ProductSelector constructor exactly.
   */
  public static ProductSelector newProductSelector(ActivityNavigator activityWrapper, app.navigation.ActivityNavigator activityNavigator, TabFragmentSwitcher bottomBarNavigator, ProductListManager productsManager, MediaSetCreator createNewMediaSetManager, CameraLauncher openCameraScreenWrapper, DialogManager dialogHelper) {
    return new ProductSelector(activityWrapper, activityNavigator, bottomBarNavigator, productsManager, createNewMediaSetManager, openCameraScreenWrapper, dialogHelper);
  }

  @Override
  public ProductSelector get() {
    // activityProvider must yield the app.camera10 ActivityNavigator and activityNavigatorProvider
    // the app.navigation one; swapping them compiles but throws ClassCastException at these casts.
    // Nothing is cached, so each call returns a new ProductSelector.
    return newProductSelector((ActivityNavigator) activityProvider.get(), (app.navigation.ActivityNavigator) activityNavigatorProvider.get(), (TabFragmentSwitcher) bottomBarNavigatorProvider.get(), (ProductListManager) productsManagerProvider.get(), (MediaSetCreator) createMediaSetManagerProvider.get(), (CameraLauncher) cameraScreenWrapperProvider.get(), (DialogManager) dialogHelperProvider.get());
  }
}
