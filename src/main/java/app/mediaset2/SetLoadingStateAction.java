/*
 * Reducer that produces LoadingState with only the type set; setup dispatches it while neither a
 * collection nor a failure is known for the product.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetLoadingStateAction extends Lambda implements Function1 {
   SetLoadingStateAction(String type) {
      super(1);
      this.type = type;
   }


    /**
     * Everything else, the product-type triple included, is cleared.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        return new MediaSetState(MediaSetState.StateType.LoadingState, this.type, (String)null, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, false, (String)null, 1020, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
}
