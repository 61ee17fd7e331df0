/*
 * Builds ExteriorPreviewPresenter2 from a dialog manager provider and a preview manager provider,
 * calling each provider's get() and casting its result every time a presenter is requested.
 */
package app.camera;

import app.camera360.ExteriorPreviewManager;
import dialogs.DialogManager;
import javax.inject.Provider;

public final class ExteriorPreviewPresenterFactory2 implements Provider {
  private final Provider dialogHelperProvider;

  private final Provider exteriorPreviewManagerProvider;

  public ExteriorPreviewPresenterFactory2(
      Provider dialogHelperProvider,
      Provider exteriorPreviewManagerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.exteriorPreviewManagerProvider = exteriorPreviewManagerProvider;
  }

  @Override
  public ExteriorPreviewPresenter2 get() {
    // A wrong type from either provider fails here with ClassCastException.
    return newInstance((DialogManager) dialogHelperProvider.get(), (ExteriorPreviewManager) exteriorPreviewManagerProvider.get());
  }

  public static ExteriorPreviewPresenterFactory2 create(
      Provider dialogHelperProvider,
      Provider exteriorPreviewManagerProvider) {
    return new ExteriorPreviewPresenterFactory2(dialogHelperProvider, exteriorPreviewManagerProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies; get() forwards to it.
   */
  public static ExteriorPreviewPresenter2 newInstance(DialogManager dialogHelper,
      ExteriorPreviewManager exteriorPreviewManager) {
    return new ExteriorPreviewPresenter2(dialogHelper, exteriorPreviewManager);
  }
}
