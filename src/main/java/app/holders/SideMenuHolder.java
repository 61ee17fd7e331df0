/*
 * Binds a side menu entry: a two-digit one-based index, a background that marks the selected
 * entry, and a divider colored by the entry's kind. A null model returns at once and leaves
 * whatever the row showed before.
 */
package app.holders;

import app.res.DrawableIds;
import app.res.IntegerIds;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;

import app.ui.binding.ConstraintDividerBinding;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.misc.SideMenuModel;
import com.brinedex.misc.extensions.ViewExtensionsKt;

import java.util.Arrays;

public final class SideMenuHolder extends BaseHolder {

    private final ConstraintDividerBinding binding;

    public SideMenuHolder(Context context, ConstraintDividerBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bind(SideMenuModel model) {
        if (model == null) {
            return;
        }

        TextView captionView = binding.captionText;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Index 0 shows "01" and index 9 shows "10". %02d pads but never cuts, so index 99 shows
        // "100".
        String indexText = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(model.getIndex() + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(indexText, "format(...)");
        captionView.setText(indexText);

        int dividerColorRes = model.isSpecialGuide() ? IntegerIds.specialGuideColor : IntegerIds.guideColor;

        // Both branches set a background, so a recycled row never keeps the selected look from an
        // earlier item.
        if (model.isSelected()) {
            ConstraintLayout cl = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(cl, "getRoot(...)");
            ViewExtensionsKt.setBackgroundResource(cl, DrawableIds.selectedBackground);
        } else {
            ConstraintLayout cl = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(cl, "getRoot(...)");
            ViewExtensionsKt.setBackgroundResource(cl, DrawableIds.defaultBackground);
        }

        int colorRes;
        // The video color takes precedence: an entry with video gets videoColor even when it is a
        // special guide. Otherwise specialGuideColor or guideColor applies.
        if (model.getHasVideo()) {
            colorRes = IntegerIds.videoColor;
        } else {
            colorRes = dividerColorRes;
        }

        binding.dividerView.setBackgroundColor(getColor(colorRes));
    }
}
