/*
 * Reducer that replaces any store state with AIProcessingState, carrying the type plus the UI
 * model's image path, media set model and product-type triple.
 */
package app.mediaset2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetAIProcessingStateAction extends Lambda implements Function1 {
   SetAIProcessingStateAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
   }

   /**
    * The incoming state is only null-checked; progress and delivery time are reset to 0.
    */
   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
      return new MediaSetState(MediaSetState.StateType.AIProcessingState, this.type, this.uiModel.getUrlImagePath(), 0L, this.uiModel.getMediaSet360Model(), 0L, (String)null, this.uiModel.getHas360Type(), false, (String)null, 872, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

   final String type;
    final MediaSet360StateManager.MediaSet360UIModel uiModel;
}
