/*
 * No-argument callback that calls startStabilization on its presenter; crop stabilization uses it
 * to continue the AR flow.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartStabilizationAction extends Lambda implements Function0 {
   final ExteriorArCameraPresenter presenter;

   StartStabilizationAction(ExteriorArCameraPresenter presenter) {
      super(0);
      this.presenter = presenter;
   }

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   public final void run() {
      this.presenter.startStabilization();
   }
}
