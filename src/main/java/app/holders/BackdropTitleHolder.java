/*
 * Binds a numbered backdrop title row: the secondary text shows the one-based position padded to
 * two digits, and the primary text shows the backdrop's name.
 */
package app.holders;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.StringCompanionObject;

import app.ui.binding.TextPairBinding;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedex.data.models.product.Backdrop;

import java.util.Arrays;

public final class BackdropTitleHolder extends BaseHolder {

    private final TextPairBinding binding;

    public BackdropTitleHolder(Context context, TextPairBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bind(Backdrop backdrop, int position) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
        TextView textView = this.binding.secondary;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Position is zero-based, so position 0 shows "01" and position 9 shows "10". From
        // position 99 on the number has three digits, because %02d pads but never truncates.
        String text = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(position + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        textView.setText(text);
        this.binding.primary.setText(backdrop.getName());
    }
}
