/*
 * Shows a scanned bar code result as a key and value pair, and reports taps on the code container
 * to a listener set with setClickListener. The listener is read when the tap happens, so it can be
 * set before or after bind. With no listener set, a tap does nothing.
 */
package app.holders;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.res.StringIds;

import app.ui.binding.ItemBarCodeBinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.camera.BarCodeResultModel;

public final class BarCodeHolder extends BaseHolder {

    private final ItemBarCodeBinding binding;
    private Function1 clickListener;

    public BarCodeHolder(Context context, ItemBarCodeBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");

        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bind(BarCodeResultModel model) {
        Intrinsics.checkNotNullParameter(model, "model");

        TextView keyView = binding.keyText;
        CharSequence key = model.getKey();
        // An empty key is replaced by the StringIds.emptyKeyLabel string, so the row never shows a
        // blank key. A non-empty key is shown as it is.
        keyView.setText(key.length() == 0 ? getString2(StringIds.emptyKeyLabel) : key);

        binding.valueText.setText(model.getValue());

        // Each bind replaces the previous click handler, so a recycled row always reports the
        // model it currently shows.
        binding.codeContainer.setOnClickListener((view) -> onCodeClick(this, model, view));
    }

    public final void setClickListener(Function1 listener) {
        clickListener = listener;
    }

    private static final void onCodeClick(BarCodeHolder this$0, BarCodeResultModel $model, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($model, "$model");
        Function1 listener = this$0.clickListener;
        if (listener != null) {
            listener.invoke($model);
        }
    }
}
