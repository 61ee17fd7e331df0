package app.camera10;

import dialogs.DialogManager;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.ProductListManager;
import app.navigation.ScreenNavigator;
import app.navigation.TabFragmentSwitcher;

/**
 * Each get call builds a new ProductSelector from the seven stored sources. Nothing is cached
 * between calls.
 */
public final class ProductSelectorFactory implements E9.a_2 {
  private final E9.a_2 activityProvider;

  private final E9.a_2 activityNavigatorProvider;

  private final E9.a_2 bottomBarNavigatorProvider;

  private final E9.a_2 productsManagerProvider;

  private final E9.a_2 createMediaSetManagerProvider;

  private final E9.a_2 cameraScreenWrapperProvider;

  private final E9.a_2 dialogHelperProvider;

  public ProductSelectorFactory(
      E9.a_2 activityProvider,
      E9.a_2 activityNavigatorProvider,
      E9.a_2 bottomBarNavigatorProvider,
      E9.a_2 productsManagerProvider,
      E9.a_2 createMediaSetManagerProvider,
      E9.a_2 cameraScreenWrapperProvider,
      E9.a_2 dialogHelperProvider) {
    this.activityProvider = activityProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
    this.productsManagerProvider = productsManagerProvider;
    this.createMediaSetManagerProvider = createMediaSetManagerProvider;
    this.cameraScreenWrapperProvider = cameraScreenWrapperProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static ProductSelectorFactory create(
      E9.a_2 activityProvider,
      E9.a_2 activityNavigatorProvider,
      E9.a_2 bottomBarNavigatorProvider,
      E9.a_2 productsManagerProvider,
      E9.a_2 createMediaSetManagerProvider,
      E9.a_2 cameraScreenWrapperProvider,
      E9.a_2 dialogHelperProvider) {
    return new ProductSelectorFactory(activityProvider, activityNavigatorProvider, bottomBarNavigatorProvider, productsManagerProvider, createMediaSetManagerProvider, cameraScreenWrapperProvider, dialogHelperProvider);
  }

  /**
   * Builds a ProductSelector straight from ready dependencies, without going through the stored
   * sources.
   */
  public static ProductSelector newProductSelector(ActivityNavigator activityWrapper, ScreenNavigator activityNavigator, TabFragmentSwitcher bottomBarNavigator, ProductListManager productsManager, MediaSetCreator createNewMediaSetManager, CameraLauncher openCameraScreenWrapper, DialogManager dialogHelper) {
    return new ProductSelector(activityWrapper, activityNavigator, bottomBarNavigator, productsManager, createNewMediaSetManager, openCameraScreenWrapper, dialogHelper);
  }

  @Override
  public ProductSelector get() {
    // Sources are read in constructor order. Each cast throws ClassCastException if a source
    // yields another type, and ProductSelector rejects any null dependency.
    return newProductSelector((ActivityNavigator) activityProvider.get(), (ScreenNavigator) activityNavigatorProvider.get(), (TabFragmentSwitcher) bottomBarNavigatorProvider.get(), (ProductListManager) productsManagerProvider.get(), (MediaSetCreator) createMediaSetManagerProvider.get(), (CameraLauncher) cameraScreenWrapperProvider.get(), (DialogManager) dialogHelperProvider.get());
  }
}
