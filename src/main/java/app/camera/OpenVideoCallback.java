/*
 * A no-argument Kotlin function that, when invoked, opens the video product list in "Video" mode
 * through the owning presenter's navigator, using the media set, product id, backdrop id and
 * submit flag captured at construction. VideoProductDetailPresenter hands one to the camera
 * launcher when it opens the camera screen.
 */
package app.camera;

import com.brinedex.data.models.mediaset.MediaSetModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.videoproduct.VideoProductListFragment;

final class OpenVideoCallback extends Lambda implements Function0 {
   final Long backdropId;
   final boolean afterSubmitOriginalMediaSet;
   final VideoProductDetailPresenter presenter;
   final MediaSetModel model;
   final Long productId;

   OpenVideoCallback(MediaSetModel model, Long productId, Long backdropId,
                     boolean afterSubmitOriginalMediaSet,
                     VideoProductDetailPresenter presenter) {
      // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
      super(0);
      this.model = model;
      this.productId = productId;
      this.backdropId = backdropId;
      this.afterSubmitOriginalMediaSet = afterSubmitOriginalMediaSet;
      this.presenter = presenter;
   }

   public final void navigateToVideo() {
      VideoProductListFragment.InstanceParams params = new VideoProductListFragment.InstanceParams("Video", this.model, this.productId, this.backdropId, this.afterSubmitOriginalMediaSet);
      this.presenter.videoProductNavigator.openWithMode(params, true);
   }

   @Override
   public Object invoke() {
      navigateToVideo();
      // Returning Unit fills Function0's Object result, so Kotlin callers see a Unit-returning
      // function.
      return Unit.INSTANCE;
   }
}
