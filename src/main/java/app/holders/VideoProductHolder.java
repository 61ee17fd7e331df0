/*
 * Binds a video product card: the name, a fixed drawable, a dimensions label and the dimensions
 * joined on one line. The two extra fields are hidden. A null model returns early and leaves the
 * previous contents in place.
 */
package app.holders;

import app.res.DrawableIds;
import app.res.StringIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.ui.binding.ItemCamera360Binding;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.video.VideoProductModel;

import java.util.List;

public final class VideoProductHolder extends BaseHolder {

    /**
     * Companion holds no members beyond its constructors. The DefaultConstructorMarker overload
     * only forwards to the private one.
     */
    public static final VideoProductHolderCompanion Companion = new VideoProductHolderCompanion(null);

    private final ItemCamera360Binding binding;

    public VideoProductHolder(Context context, ItemCamera360Binding itemCamera360Binding) {
        super(context, itemCamera360Binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(itemCamera360Binding, "binding");
        this.binding = itemCamera360Binding;
        ConstraintLayout root = itemCamera360Binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bind(VideoProductModel data, int position) {
        if (data == null) {
            return;
        }

        binding.nameText.setText(data.getName() != null ? data.getName() : "");
        binding.imageView.setImageResource(DrawableIds.videoProductImage);
        binding.labelText.setText(getContext2().getString(StringIds.dimensionsLabel) + ":");
        List<String> dims = data.getDimensions();
        // Dimensions are joined with ", " and no prefix, suffix or limit, so ["120", "80"] shows
        // "120, 80". A null list clears the text.
        binding.dimensionsText.setText(dims != null ? CollectionsKt.joinToString(dims, ", ", "", "", -1, "...", null) : null);
        // 8 is View.GONE, so both fields take no space in the layout.
        binding.fieldOne.setVisibility(8);
        binding.fieldTwo.setVisibility(8);
    }

    public static final class VideoProductHolderCompanion {
        private VideoProductHolderCompanion() {
        }

        public VideoProductHolderCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
