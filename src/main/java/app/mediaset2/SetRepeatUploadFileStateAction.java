/*
 * Reducer that produces RepeatUploadState for Interior, showing the absolute path of the local
 * interior image file.
 */
package app.mediaset2;

import java.io.File;
import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetRepeatUploadFileStateAction extends Lambda implements Function1 {
   SetRepeatUploadFileStateAction(String type, File file) {
      super(1);
      this.type = type;
      this.file = file;
   }

   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
      // The path is read from the File when the reducer runs, not when the action is built, and
      // the product-type triple is null.
      String absolutePath = this.file.getAbsolutePath();
      MediaSetState.StateType stateType = MediaSetState.StateType.RepeatUploadState;
      return new MediaSetState(stateType, this.type, absolutePath, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1016, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

   final String type;
   final File file;
}
