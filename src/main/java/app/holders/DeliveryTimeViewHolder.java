/*
 * List row that shows a media set's in-progress delivery time through a
 * DeliveringStatusViewController. The controller is built eagerly in the constructor over the
 * progress sub-binding. bind feeds it the model and the product's delivery time, and
 * stopAnimations forwards to the controller's stop.
 */
package app.holders;

import app.resources.DimenIds;

import app.ui.binding.WrapperBinding;
import app.ui.binding.LoadingProgressBinding;

import android.content.Context;
import android.widget.FrameLayout;

import app.mediaset.submit.DeliveringStatusViewController;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryTimeViewHolder extends BaseHolder {

    private final WrapperBinding binding;
    /**
     * Created once per holder, so binds on a recycled row reuse the same controller.
     */
    private final DeliveringStatusViewController deliveryStatusController;

    public DeliveryTimeViewHolder(Context context, WrapperBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
        LoadingProgressBinding mtpvTimeProgress = binding.progressBarBinding;
        Intrinsics.checkNotNullExpressionValue(mtpvTimeProgress, "mtpvTimeProgress");
        this.deliveryStatusController = new DeliveringStatusViewController(mtpvTimeProgress);
        // getDimensionPixelSize rounds the dimension to whole pixels, and unit 0 in setTextSize is
        // TypedValue.COMPLEX_UNIT_PX, so the label, value and unit views all get that exact size.
        float textSize = context.getResources().getDimensionPixelSize(DimenIds.text_size_small_li);
        this.deliveryStatusController.getLabelView().setTextSize(0, textSize);
        this.deliveryStatusController.getValueView().setTextSize(0, textSize);
        this.deliveryStatusController.getUnitView().setTextSize(0, textSize);
    }

    public final void bind(MediaSetModel model, Product product) {
        Intrinsics.checkNotNullParameter(model, "model");
        // A null product or delivery time is sent as 0.
        Integer deliveryTime = product != null ? product.getDeliveryTime() : null;
        this.deliveryStatusController.bind(model, deliveryTime != null ? deliveryTime : 0);
    }

    public final void stopAnimations() {
        this.deliveryStatusController.stop();
    }
}
