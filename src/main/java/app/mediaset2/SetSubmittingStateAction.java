/*
 * Reducer that produces SubmittingState for checkStatusAfterStabilize with the UI model's image
 * path and product-type triple.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetSubmittingStateAction extends Lambda implements Function1 {
   SetSubmittingStateAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
   }


    /**
     * The boolean flag comes from the UI model's isNeedRetry, which getMediaSet360UIModel fills
     * with whether any video product exists.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.SubmittingState, this.type, this.uiModel.getUrlImagePath(), 0L, (MediaSetModel)null, 0L, (String)null, this.uiModel.getHas360Type(), this.uiModel.isNeedRetry(), (String)null, 632, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final MediaSet360StateManager.MediaSet360UIModel uiModel;
}
