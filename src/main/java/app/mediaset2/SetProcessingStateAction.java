/*
 * Reducer that produces ProcessingState with the type, the UI model's image path and its
 * product-type triple.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetProcessingStateAction extends Lambda implements Function1 {
   SetProcessingStateAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
   }

    /**
     * Unlike SetAIProcessingStateAction it leaves the media set model null, and it starts no
     * status polling; only the Exterior check in doChecksForExistingMediaSet360 does that.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.ProcessingState, this.type, this.uiModel.getUrlImagePath(), 0L, (MediaSetModel)null, 0L, (String)null, this.uiModel.getHas360Type(), false, (String)null, 888, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
    final MediaSet360StateManager.MediaSet360UIModel uiModel;
}
