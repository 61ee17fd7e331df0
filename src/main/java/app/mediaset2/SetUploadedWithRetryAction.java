/*
 * Reducer that produces UploadedState for a draft Video whose video file has a URL, carrying the
 * UI model's preview path.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetUploadedWithRetryAction extends Lambda implements Function1 {
   SetUploadedWithRetryAction(String type, MediaSet360StateManager.MediaSet360UIModel uiModel) {
      super(1);
      this.type = type;
      this.uiModel = uiModel;
   }

   /**
    * The boolean comes from isNeedRetry, which holds whether any video product exists; the
    * product-type triple is null.
    */
   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
      return new MediaSetState(MediaSetState.StateType.UploadedState, this.type, this.uiModel.getUrlImagePath(), 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, this.uiModel.isNeedRetry(), (String)null, 760, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

   final String type;
    final MediaSet360StateManager.MediaSet360UIModel uiModel;
}
