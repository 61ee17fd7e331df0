/*
 * Builds ExteriorCameraPresenter from eight javax.inject providers in the presenter constructor's
 * order. Each request calls every provider's get() and casts the result to the expected dependency
 * type.
 */
package app.camera;

import app.camera360.Camera360Manager;
import app.camera360.ExteriorCamera360Manager;
import app.camera360.MediaSet360Manager;
import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import javax.inject.Provider;

public final class ExteriorCameraPresenterFactory implements Provider {
  /**
   * Untyped fields: a provider yielding the wrong type fails with ClassCastException only when
   * get() runs, not when the factory is built.
   */
  private final Provider camera360ManagerProvider;

  private final Provider mediaSet360ManagerProvider;

  private final Provider activityNavigatorProvider;

  private final Provider wrapperProvider;

  private final Provider analyticsManagerProvider;

  private final Provider dialogHelperProvider;

  private final Provider fileUtilsProvider;

  private final Provider exteriorCamera360ManagerProvider;

  /**
   * The argument order must stay identical in this constructor, create, and the newInstance call
   * in get().
   */
  public ExteriorCameraPresenterFactory(Provider camera360ManagerProvider,
      Provider mediaSet360ManagerProvider,
      Provider activityNavigatorProvider,
      Provider wrapperProvider,
      Provider analyticsManagerProvider,
      Provider dialogHelperProvider,
      Provider fileUtilsProvider,
      Provider exteriorCamera360ManagerProvider) {
    this.camera360ManagerProvider = camera360ManagerProvider;
    this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.wrapperProvider = wrapperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.exteriorCamera360ManagerProvider = exteriorCamera360ManagerProvider;
  }

  @Override
  public ExteriorCameraPresenter get() {
    return newInstance((Camera360Manager) camera360ManagerProvider.get(), (MediaSet360Manager) mediaSet360ManagerProvider.get(), (ActivityNavigator) activityNavigatorProvider.get(), (app.camera10.ActivityNavigator) wrapperProvider.get(), (AnalyticsTracker) analyticsManagerProvider.get(), (DialogManager) dialogHelperProvider.get(), (MediaFileManager) fileUtilsProvider.get(), (ExteriorCamera360Manager) exteriorCamera360ManagerProvider.get());
  }

  /**
   * Static convenience that only stores the providers; no dependency is resolved until get().
   */
  public static ExteriorCameraPresenterFactory create(
      Provider camera360ManagerProvider,
      Provider mediaSet360ManagerProvider,
      Provider activityNavigatorProvider,
      Provider wrapperProvider,
      Provider analyticsManagerProvider,
      Provider dialogHelperProvider,
      Provider fileUtilsProvider,
      Provider exteriorCamera360ManagerProvider) {
    return new ExteriorCameraPresenterFactory(camera360ManagerProvider, mediaSet360ManagerProvider, activityNavigatorProvider, wrapperProvider, analyticsManagerProvider, dialogHelperProvider, fileUtilsProvider, exteriorCamera360ManagerProvider);
  }

  /**
   * Builds a presenter from already resolved dependencies, so it can be used without any
   * providers.
   */
  public static ExteriorCameraPresenter newInstance(Camera360Manager camera360Manager,
      MediaSet360Manager mediaSet360Manager, ActivityNavigator activityNavigator,
      app.camera10.ActivityNavigator wrapper,
      AnalyticsTracker analyticsManager,
      DialogManager dialogHelper, MediaFileManager fileUtils,
      ExteriorCamera360Manager exteriorCamera360Manager) {
    return new ExteriorCameraPresenter(camera360Manager, mediaSet360Manager, activityNavigator, wrapper, analyticsManager, dialogHelper, fileUtils, exteriorCamera360Manager);
  }
}
