/*
 * Reducer that produces UploadedState for a draft Interior media set that already has an image
 * path.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetUploadedWithUrlAction extends Lambda implements Function1 {
   SetUploadedWithUrlAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
   }

    /**
     * Only the type and the path are set; the boolean flag is false and the product-type triple is
     * null.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.UploadedState, this.type, this.uiModel.getUrlImagePath(), 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1016, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
    final MediaSet360StateManager.MediaSet360UIModel uiModel;
}
