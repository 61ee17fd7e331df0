/*
 * Reducer that produces InitialState with the type and product-type triple; the Exterior branch of
 * setInitialOrRepeatUploadStateModel dispatches it.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetInitialStateWithFlagAction extends Lambda implements Function1 {
    SetInitialStateWithFlagAction(String type, Triple<Boolean, Boolean, Boolean> has360Type) {
      super(1);
      this.type = type;
      this.has360Type = has360Type;
   }

   /**
    * Builds the same state as SetInitialStateAction. The incoming state is discarded, so a prior
    * repeat-upload path or progress is dropped.
    */
   public final MediaSetState createState(MediaSetState intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$intent");
      MediaSetState.StateType stateType = MediaSetState.StateType.InitialState;
      return new MediaSetState(stateType, this.type, (String)null, 0L, (MediaSetModel)null, 0L, (String)null, this.has360Type, false, (String)null, 892, null);
   }

   @Override
   public Object invoke(Object state) {
      return this.createState((MediaSetState)state);
   }

    final String type;
   final Triple<Boolean, Boolean, Boolean> has360Type;
}
