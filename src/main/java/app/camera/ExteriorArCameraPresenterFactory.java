/*
 * Builds ExteriorArCameraPresenter from eight javax.inject providers, one per constructor
 * dependency. It calls each provider's get() every time a presenter is requested, so how long each
 * dependency lives depends on the provider passed in.
 */
package app.camera;

import app.taltezo.ArStabilizationManager;
import app.camera360.Camera360Manager;
import app.camera360.MediaSet360Manager;
import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import javax.inject.Provider;

public final class ExteriorArCameraPresenterFactory implements Provider {
  /**
   * Providers are untyped, so get() casts each result to the dependency type it expects. A
   * provider yielding another type fails with ClassCastException when get() runs, not at
   * construction.
   */
  private final Provider fileUtilsProvider;

  private final Provider analyticsManagerProvider;

  private final Provider camera360ManagerProvider;

  private final Provider mediaSet360ManagerProvider;

  private final Provider activityNavigatorProvider;

  private final Provider wrapperProvider;

  private final Provider stabilizationManagerProvider;

  private final Provider dialogHelperProvider;

  /**
   * The argument order matches the presenter constructor and must stay in step with create and
   * newInstance.
   */
  public ExteriorArCameraPresenterFactory(Provider fileUtilsProvider,
      Provider analyticsManagerProvider,
      Provider camera360ManagerProvider,
      Provider mediaSet360ManagerProvider,
      Provider activityNavigatorProvider,
      Provider wrapperProvider,
      Provider stabilizationManagerProvider,
      Provider dialogHelperProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.camera360ManagerProvider = camera360ManagerProvider;
    this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.wrapperProvider = wrapperProvider;
    this.stabilizationManagerProvider = stabilizationManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  @Override
  public ExteriorArCameraPresenter get() {
    return newInstance((MediaFileManager) fileUtilsProvider.get(), (AnalyticsTracker) analyticsManagerProvider.get(), (Camera360Manager) camera360ManagerProvider.get(), (MediaSet360Manager) mediaSet360ManagerProvider.get(), (ActivityNavigator) activityNavigatorProvider.get(), (app.camera10.ActivityNavigator) wrapperProvider.get(), (ArStabilizationManager) stabilizationManagerProvider.get(), (DialogManager) dialogHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers and resolves no dependency yet.
   */
  public static ExteriorArCameraPresenterFactory create(
      Provider fileUtilsProvider,
      Provider analyticsManagerProvider,
      Provider camera360ManagerProvider,
      Provider mediaSet360ManagerProvider,
      Provider activityNavigatorProvider,
      Provider wrapperProvider,
      Provider stabilizationManagerProvider,
      Provider dialogHelperProvider) {
    return new ExteriorArCameraPresenterFactory(fileUtilsProvider, analyticsManagerProvider, camera360ManagerProvider, mediaSet360ManagerProvider, activityNavigatorProvider, wrapperProvider, stabilizationManagerProvider, dialogHelperProvider);
  }

  /**
   * Builds a presenter directly from already resolved dependencies, with no providers involved;
   * get() forwards to it.
   */
  public static ExteriorArCameraPresenter newInstance(MediaFileManager fileUtils,
      AnalyticsTracker analyticsManager,
      Camera360Manager camera360Manager,
      MediaSet360Manager mediaSet360Manager, ActivityNavigator activityNavigator,
      app.camera10.ActivityNavigator wrapper, ArStabilizationManager stabilizationManager,
      DialogManager dialogHelper) {
    return new ExteriorArCameraPresenter(fileUtils, analyticsManager, camera360Manager, mediaSet360Manager, activityNavigator, wrapper, stabilizationManager, dialogHelper);
  }
}
