/*
 * Fills one row that describes a 360 capture setup from a ProductCamera360Model. bind branches on
 * the model's type string. The Exterior layout shows an image count, a video or 360 icon and a
 * blurring row. The Interior layout reuses the count row for the retouch flag and hides the
 * blurring row through setViewsVisibility.
 */
package app.holders;

import app.res.DrawableIds;

import app.ui.binding.ItemCamera360Binding;

import app.res.StringIds;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.product.ProductCamera360Model;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class Camera360InfoViewHolder extends BaseHolder {

    private final ItemCamera360Binding binding;

    public Camera360InfoViewHolder(Context context, ItemCamera360Binding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    /**
     * Toggles the blurring label and value together; callers pass View visibility constants, 0 for
     * VISIBLE and 8 for GONE.
     */
    private final void setViewsVisibility(int visibility) {
        this.binding.blurringLabel.setVisibility(visibility);
        this.binding.blurringValue.setVisibility(visibility);
    }

    public final void bind(ProductCamera360Model camera360Model, int presentation, String videoType) {
        // A null model returns before any view is touched, so the row keeps its previous contents.
        if (camera360Model == null) {
            return;
        }
        int imagesCount = camera360Model.getImagesCount();
        boolean retouch = camera360Model.getRetouch();
        boolean blurring = camera360Model.getBlurring();
        int blurAmount = camera360Model.getBlurAmount();
        this.binding.nameText.setText(camera360Model.getName() != null ? camera360Model.getName() : "");
        String str = camera360Model.getType();
        if (Intrinsics.areEqual(str, "Exterior")) {
            this.binding.imagesLabel.setText(getContext2().getString(StringIds.str_images) + ":");
            // The count is formatted with the default locale; for example, 24 images show as "24".
            String formattedCount = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(imagesCount)}, 1));
            Intrinsics.checkNotNullExpressionValue(formattedCount, "format(...)");
            this.binding.imagesValue.setText(formattedCount);
            // Only the exact string "video" picks the video icon; null or any other value falls
            // back to the 360 icon.
            if (Intrinsics.areEqual(videoType, "video")) {
                this.binding.typeIcon.setImageResource(DrawableIds.ic_video);
            } else {
                this.binding.typeIcon.setImageResource(DrawableIds.ic_360);
            }
            setViewsVisibility(0);
            this.binding.blurringLabel.setText(getContext2().getString(StringIds.str_blurring) + ":");
            TextView textView = this.binding.blurringValue;
            String string = getContext2().getString(blurring ? StringIds.label_yes : StringIds.label_no);
            // With blurring on, the amount is appended: 40 gives the yes label followed by "
            // (40%)". With blurring off, the plain no label is shown.
            if (blurring) {
                string = string + " (" + blurAmount + "%)";
            }
            textView.setText(string);
            return;
        }
        // Types other than Exterior and Interior, including null, change only the name text.
        if (Intrinsics.areEqual(str, "Interior")) {
            this.binding.imagesLabel.setText(getContext2().getString(StringIds.str_edit_400_lb) + ":");
            this.binding.imagesValue.setText(getContext2().getString(retouch ? StringIds.label_yes : StringIds.label_no));
            this.binding.typeIcon.setImageResource(DrawableIds.inc_ic_360);
            setViewsVisibility(8);
        }
    }
}
