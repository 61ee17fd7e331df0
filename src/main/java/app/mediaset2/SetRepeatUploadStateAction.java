/*
 * Reducer that produces RepeatUploadState for Exterior with the type, the photo path and the
 * product-type triple.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetRepeatUploadStateAction extends Lambda implements Function1 {
   SetRepeatUploadStateAction(String type, String imagePath, Triple<Boolean, Boolean, Boolean> has360Type) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.has360Type = has360Type;
   }

   /**
    * The path is the one setInitialOrRepeatUploadStateModel resolved, which is empty when
    * getPhotoPath2 returned null; the incoming state is discarded.
    */
   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
       MediaSetState.StateType stateType = MediaSetState.StateType.RepeatUploadState;
      return new MediaSetState(stateType, this.type, this.imagePath, 0L, (MediaSetModel)null, 0L, (String)null, this.has360Type, false, (String)null, 888, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

   final String type;
    final String imagePath;
    final Triple<Boolean, Boolean, Boolean> has360Type;
}
