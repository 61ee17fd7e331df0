/*
 * Reducer that produces UploadingState at progress 0 with a path that setUploadingState passes in
 * directly.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetUploadingUrlStateAction extends Lambda implements Function1 {
   SetUploadingUrlStateAction(String type, String imagePath) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
   }


    /**
     * Builds the same state as SetUploadingStateAction, but from a plain String, so no shared
     * reference is involved.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.UploadingState, this.type, this.imagePath, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1008, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final String imagePath;
}
