package app.camera;

import app.camera360.ExteriorPreviewManager;
import dialogs.DialogManager;

/**
 * Provider-backed factory. Each get() builds a new presenter with freshly resolved dependencies.
 */
public final class ExteriorPreviewPresenterFactory2 implements E9.a_2 {
  private final E9.a_2 dialogHelperProvider;

  private final E9.a_2 exteriorPreviewManagerProvider;

  public ExteriorPreviewPresenterFactory2(
      E9.a_2 dialogHelperProvider,
      E9.a_2 exteriorPreviewManagerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.exteriorPreviewManagerProvider = exteriorPreviewManagerProvider;
  }

  @Override
  public ExteriorPreviewPresenter2 get() {
    return newInstance((DialogManager) dialogHelperProvider.get(), (ExteriorPreviewManager) exteriorPreviewManagerProvider.get());
  }

  public static ExteriorPreviewPresenterFactory2 create(
      E9.a_2 dialogHelperProvider,
      E9.a_2 exteriorPreviewManagerProvider) {
    return new ExteriorPreviewPresenterFactory2(dialogHelperProvider, exteriorPreviewManagerProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold both dependencies.
   */
  public static ExteriorPreviewPresenter2 newInstance(DialogManager dialogHelper,
      ExteriorPreviewManager exteriorPreviewManager) {
    return new ExteriorPreviewPresenter2(dialogHelper, exteriorPreviewManager);
  }
}
