/*
 * Callback run after ExteriorCameraPresenter's photo processing; it shows the processed file's
 * absolute path as the preview with visibility flag false.
 */
package app.camera;

import app.view.contract.PreviewView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

final class ShowPreviewAction extends Lambda implements Function0 {
   final ExteriorCameraPresenter presenter;

   final File file;

   ShowPreviewAction(ExteriorCameraPresenter presenter, File file) {
      super(0);
      this.presenter = presenter;
      this.file = file;
   }

   @Override
   public Object invoke() {
      this.showPreview();
      return Unit.INSTANCE;
   }

   public final void showPreview() {
      // With no view attached, nothing is shown.
      PreviewView view = this.presenter.getView();
      if (view != null) {
         String absolutePath = this.file.getAbsolutePath();
         view.setPreviewVisibility(absolutePath, false);
      }

   }
}
