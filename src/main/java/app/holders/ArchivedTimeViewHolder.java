/*
 * Abstract list row that shows a finished media set's time through an ArchivedStatusViewController
 * supplied by a subclass factory. The controller is built lazily on the first bind call over the
 * row's mtvTimeDone overlay. It is given uniform text sizes and then cached in a field, so later
 * binds on the recycled holder reuse it.
 */
package app.holders;

import app.resources.DimenIds;

import app.ui.binding.ArchivedTimeBinding;
import app.ui.binding.TextOverlayBinding;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.widget.TextViewCompat;

import app.mediaset.submit.ArchivedStatusViewController;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArchivedTimeViewHolder extends BaseHolder {

    private final ArchivedTimeBinding binding;
    /**
     * Null until the first bind; once set, it is reused for every later bind on this holder.
     */
    private ArchivedStatusViewController archivedStatusController;

    public ArchivedTimeViewHolder(Context context, ArchivedTimeBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    public abstract ArchivedStatusViewController createArchivedStatusController(TextOverlayBinding binding);

    public final void bind(MediaSetModel model, Product product) {
        Intrinsics.checkNotNullParameter(model, "model");
        if (this.archivedStatusController == null) {
            TextOverlayBinding mtvTimeDone = this.binding.mtvTimeDone;
            Intrinsics.checkNotNullExpressionValue(mtvTimeDone, "mtvTimeDone");
            ArchivedStatusViewController controller = createArchivedStatusController(mtvTimeDone);
            // getDimension returns pixels, so each setTextSize below passes unit 0,
            // TypedValue.COMPLEX_UNIT_PX, to apply the value unscaled.
            float dimension = getContext2().getResources().getDimension(DimenIds.text_size_small_li);
            controller.getLabelView().setTextSize(0, dimension);
            // The value view also auto-sizes uniformly between 12 and 18 in steps of 1, in the
            // unit given by the last argument.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(controller.getValueView(), 12, 18, 1, 1);
            controller.getValueView().setTextSize(0, dimension);
            controller.getUnitView().setTextSize(0, dimension);
            this.archivedStatusController = controller;
        }
        ArchivedStatusViewController currentController = this.archivedStatusController;
        if (currentController != null) {
            // A missing product or delivery time is passed as 0; for example, a null product gives
            // bind(model, 0).
            Integer deliveryTime = product != null ? product.getDeliveryTime() : null;
            currentController.bind(model, deliveryTime != null ? deliveryTime : 0);
        }
    }
}
