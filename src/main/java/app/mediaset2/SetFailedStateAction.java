/*
 * Reducer that produces FailedState with the type, the error text, the product-type triple and the
 * video-product flag, and clears the image path and media set.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetFailedStateAction extends Lambda implements Function1 {
   SetFailedStateAction(String type, String error, Triple<Boolean, Boolean, Boolean> has360Type, boolean videoProductEnabled) {
      super(1);
      this.type = type;
      this.error = error;
      this.has360Type = has360Type;
      this.videoProductEnabled = videoProductEnabled;
   }

    /**
     * Ignores the state it receives beyond rejecting null, so an error always overwrites whatever
     * the store showed, progress included.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.FailedState, this.type, (String)null, 0L, (MediaSetModel)null, 0L, this.error, this.has360Type, this.videoProductEnabled, (String)null, 572, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
    final String error;
   final Triple<Boolean, Boolean, Boolean> has360Type;
   final boolean videoProductEnabled;
}
