/*
 * Reducer that produces RepeatUploadState for Video with the preview path, the video-product flag
 * and the local video file path.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import state.MediaSetState;

final class SetRepeatUploadWithFlagAction extends Lambda implements Function1 {
   SetRepeatUploadWithFlagAction(String type, String imagePath, boolean videoProductEnabled, String videoFilePath) {
      super(1);
      this.type = type;
      this.imagePath = imagePath;
      this.videoProductEnabled = videoProductEnabled;
      this.videoFilePath = videoFilePath;
   }

    /**
     * Among the Set*Action reducers, only this one fills the video file path argument; the
     * product-type triple is null.
     */
    public final MediaSetState createState(MediaSetState intent) {
        Intrinsics.checkNotNullParameter(intent, "$this$intent");
        MediaSetState.StateType stateType = MediaSetState.StateType.RepeatUploadState;
        return new MediaSetState(stateType, this.type, this.imagePath, 0L, (MediaSetModel)null, 0L, (String)null, (Triple)null, this.videoProductEnabled, this.videoFilePath, 248, null);
    }

    public Object invoke(Object state) {
        return this.createState((MediaSetState)state);
    }

   final String type;
   final String imagePath;
    final boolean videoProductEnabled;
   final String videoFilePath;
}
