/*
 * Reducer that produces InitialState for Video. Unlike SetInitialStateAction, it passes a null
 * product-type triple and carries the video-product flag instead.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetInitialStateRetryAction extends Lambda implements Function1 {
   SetInitialStateRetryAction(String type, boolean videoProductEnabled) {
      super(1);
      this.type = type;
      this.videoProductEnabled = videoProductEnabled;
   }


    /**
     * Dispatched when no local video file exists, so the new state has no path to keep.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.InitialState, this.type, (String)null, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, this.videoProductEnabled, (String)null, 764, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final boolean videoProductEnabled;
}
