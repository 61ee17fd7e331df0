/*
 * A ConstraintLayout that inflates its panel binding into itself and offers setters for a title, a
 * "pos / size" counter, a progress indicator and a close action on the frame view.
 */
package app.player;

import app.ui.binding.ProgressPanelBinding2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CounterLayout extends ConstraintLayout {

    private final ProgressPanelBinding2 binding;

    public CounterLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 2 and 4 of defaultsMask replace attributeSet with null and defStyleAttr with 0, so
        // a mask of 6 uses both defaults.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CounterLayout(Context context) {
        this(context, null, 0);
    }

    private static final void invokeCloseListener(Function0 listener, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
    }

    public CounterLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ProgressPanelBinding2 inflatedBinding = ProgressPanelBinding2.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
    }

    public final void setup(int length) {
        View view = this.binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(view, "abgCounterTextView");
        // The counter is hidden for a length of 0 or 1 and shown for 2 or more.
        view.setVisibility(length <= 1 ? 8 : 0);
    }

    public final void updateCounterVisibility() {
        View view = this.binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(view, "abgCounterTextView");
        // 1 means the counter is visible now. The counter is then flipped, and the title is set to
        // the counter's new state: a visible counter hides both views, and a hidden counter shows
        // both.
        int visibility = view.getVisibility() == 0 ? 1 : 0;
        view.setVisibility((visibility ^ 1) != 0 ? 0 : 8);
        View view2 = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(view2, "abgTitleTextView");
        view2.setVisibility((visibility ^ 1) == 0 ? 8 : 0);
    }

    public final void setCounter(int pos, int size) {
        // There is no range check, so setCounter(2, 5) shows "2 / 5" whatever the values are.
        this.binding.subtitleText.setText(pos + " / " + size);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.titleText.setText(title);
    }

    public final void setCloseListener(final Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Replaces any earlier click listener on the frame, and each click calls the given
        // function once.
        this.binding.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CounterLayout.invokeCloseListener(listener, view);
            }
        });
    }

    public final void setProgress(boolean show) {
        View view = this.binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(view, "bpiProgressBar");
        // The progress bar is shown for true and removed from the layout (GONE) for false.
        view.setVisibility(show ? 0 : 8);
    }
}
