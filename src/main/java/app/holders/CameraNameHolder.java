/*
 * Shows a connected camera's name in a single label row and, when the row is tapped, passes that
 * same name to the listener set with setClickListener. The listener is looked up at tap time, so
 * it can be set after bindName. Without a listener the tap is ignored.
 */
package app.holders;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.LabelRowBinding;

public final class CameraNameHolder extends BaseHolder {

    private final LabelRowBinding binding;
    private Function1 clickListener;

    public CameraNameHolder(Context context, LabelRowBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bindName(String connectedCameraName) {
        Intrinsics.checkNotNullParameter(connectedCameraName, "connectedCameraName");
        binding.labelTextView.setText(connectedCameraName);
        // The whole root is clickable. Binding again replaces the handler, so the callback always
        // carries the latest name.
        binding.getRoot().setOnClickListener((view) -> onNameClick(this, connectedCameraName, view));
    }

    public final void setClickListener(Function1 listener) {
        clickListener = listener;
    }

    private static final void onNameClick(CameraNameHolder this$0, String $connectedCameraName, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($connectedCameraName, "$connectedCameraName");

        Function1 listener = this$0.clickListener;
        if (listener != null) {
            listener.invoke($connectedCameraName);
        }
    }
}
