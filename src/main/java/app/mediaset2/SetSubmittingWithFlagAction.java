/*
 * Reducer that produces SubmittingState for setSubmitStateModel when the submit state is 2, with
 * the photo path, product-type triple and video-product flag.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetSubmittingWithFlagAction extends Lambda implements Function1 {
   SetSubmittingWithFlagAction(String type, String imagePath, Triple<Boolean, Boolean, Boolean> has360Type, boolean videoProductEnabled) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.has360Type = has360Type;
      this.videoProductEnabled = videoProductEnabled;
   }

   /**
    * Builds the same state as SetSubmittingStateAction, but takes its values directly instead of
    * from a UI model snapshot.
    */
   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
      return new MediaSetState(MediaSetState.StateType.SubmittingState, this.type, this.imagePath, 0L, (MediaSetModel)null, 0L, (String)null, this.has360Type, this.videoProductEnabled, (String)null, 632, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

   final String type;
   final String imagePath;
    final Triple<Boolean, Boolean, Boolean> has360Type;
   final boolean videoProductEnabled;
}
