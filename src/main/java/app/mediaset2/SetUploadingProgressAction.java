/*
 * Reducer that produces UploadingState with the type, the per-type image path and the upload
 * progress passed from setProgressStateModel.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetUploadingProgressAction extends Lambda implements Function1 {
   SetUploadingProgressAction(String type, String imagePath, int progress) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.progress = progress;
   }


    /**
     * progress goes into the new state unchanged; nothing here limits it to a range.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.UploadingState, this.type, this.imagePath, this.progress, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1008, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final String imagePath;
    final int progress;
}
