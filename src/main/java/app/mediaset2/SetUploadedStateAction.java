/*
 * Reducer that produces UploadedState for upload status 3 in setUploadStateModel, with the photo
 * path and the product-type triple.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import state.MediaSetState;

final class SetUploadedStateAction extends Lambda implements Function1 {
   SetUploadedStateAction(String type, ObjectRef<String> imagePath, Triple<Boolean, Boolean, Boolean> has360Type) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.has360Type = has360Type;
   }

    /**
     * imagePath.element is read when the reducer runs, so any change to the shared ObjectRef made
     * before that call shows up in the new state.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.UploadedState, this.type, (String)this.imagePath.element, 0L, (MediaSetModel)null, 0L, (String)null, this.has360Type, false, (String)null, 888, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final ObjectRef<String> imagePath;
   final Triple<Boolean, Boolean, Boolean> has360Type;
}
