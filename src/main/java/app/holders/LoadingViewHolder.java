/*
 * List row that holds only a progress bar; startLoading puts the bar into indeterminate mode,
 * where it animates without tracking a progress value.
 */
package app.holders;

import app.ui.binding.ProgressBarLayoutBinding;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingViewHolder extends BaseHolder {

    private final ProgressBarLayoutBinding binding;

    public LoadingViewHolder(Context context, ProgressBarLayoutBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.binding = binding;
    }

    public final void startLoading() {
        // Indeterminate mode ignores progress values, so nothing else needs to be set.
        this.binding.progressBar.setIndeterminate(true);
    }
}
