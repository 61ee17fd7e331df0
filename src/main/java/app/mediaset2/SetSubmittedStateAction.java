/*
 * Reducer that produces SubmittedState for checkStatusAfterStabilize with the UI model's image
 * path, the media set looked up again, and its delivery time; progress is reset to 0.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetSubmittedStateAction extends Lambda implements Function1 {
   SetSubmittedStateAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel, MediaSetModel model, long deliveryTime) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
      this.model = model;
      this.deliveryTime = deliveryTime;
   }

    /**
     * Builds the same state as SetSubmittedWithCollectionAction. The media set passed in may be
     * null, since checkStatusAfterStabilize does not check it.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.SubmittedState, this.type, this.uiModel.getUrlImagePath(), 0L, this.model, this.deliveryTime, (String)null, (Triple)null, false, (String)null, 968, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

    final String type;
    final MediaSet360StateManager.MediaSet360UIModel uiModel;
    final MediaSetModel model;
    final long deliveryTime;
}
