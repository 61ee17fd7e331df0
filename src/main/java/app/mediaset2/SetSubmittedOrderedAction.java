/*
 * Reducer that produces SubmittedState right after a submit, with the photo path, the media set
 * now marked ordered, and the product's delivery time.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetSubmittedOrderedAction extends Lambda implements Function1 {
   SetSubmittedOrderedAction(String type, String imagePath, MediaSetModel model, long deliveryTime) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.model = model;
      this.deliveryTime = deliveryTime;
   }

    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        MediaSetState.StateType stateType = MediaSetState.StateType.SubmittedState;
        // Among the Set*Action reducers, only this one reads the incoming state: it copies its
        // progress, so the value shown before submission stays on the submitted state.
        return new MediaSetState(stateType, this.type, this.imagePath, intent.getProgress(), this.model, this.deliveryTime, (String)null, (Triple)null, false, (String)null, 960, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final String imagePath;
   final MediaSetModel model;
   final long deliveryTime;
}
