/*
 * Reducer that produces UploadingState at progress 0 for upload status 2 in setUploadStateModel.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import state.MediaSetState;

final class SetUploadingStateAction extends Lambda implements Function1 {
   SetUploadingStateAction(String type, ObjectRef<String> imagePath) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
   }

    /**
     * The path is read from the shared ObjectRef when the reducer runs; setUploadStateModel has
     * already replaced it with the per-type uploading path.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.UploadingState, this.type, (String)this.imagePath.element, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1008, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final ObjectRef<String> imagePath;
}
