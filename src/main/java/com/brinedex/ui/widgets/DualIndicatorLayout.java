/*
 * Stacks two arc indicators, the second turned half a turn, and drives them as one gauge.
 * initIndicators must be called first: it creates both views with the same threshold, adds them,
 * and leaves this layout invisible for the caller to show. The other methods forward the distances
 * and offsets to both views. The center-box width and the threshold callback come from the left
 * view only.
 */
package com.brinedex.ui.widgets;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.FrameLayout;

public final class DualIndicatorLayout extends FrameLayout {
    private ArcIndicatorView leftIndicator;
    private ArcIndicatorView rightIndicator;

    public DualIndicatorLayout(Context context) {
        super(context);
    }

    public final void initIndicators(int threshold) {
        this.leftIndicator = new ArcIndicatorView(this.getContext());
        this.rightIndicator = new ArcIndicatorView(this.getContext());

        // Intrinsics.throwUninitializedPropertyAccessException throws, so the null assignment
        // after it is never reached; the same pattern guards every field read below.
        ArcIndicatorView leftIndicator = this.leftIndicator;
        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftIndicator");
            leftIndicator = null;
        }
        leftIndicator.setThreshold(threshold);

        ArcIndicatorView rightIndicator = this.rightIndicator;
        if (rightIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightIndicator");
            rightIndicator = null;
        }
        rightIndicator.setThreshold(threshold);

        rightIndicator = this.rightIndicator;
        if (rightIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightIndicator");
            rightIndicator = null;
        }
        // Turns the right view half a turn about its pivot, placing its arc and knob opposite the
        // left view's.
        rightIndicator.setRotation(180.0f);

        leftIndicator = this.leftIndicator;
        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftIndicator");
            leftIndicator = null;
        }
        this.addView(leftIndicator);

        rightIndicator = this.rightIndicator;
        if (rightIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightIndicator");
            rightIndicator = null;
        }
        this.addView(rightIndicator);

        // INVISIBLE still takes part in layout, so both children get measured and laid out before
        // the layout is shown.
        this.setVisibility(INVISIBLE);
    }

    /**
     * Both views get identical values, which only change the tick length in computeTickX.
     */
    public final void setDistances(int distance, int distanceRadius) {
        ArcIndicatorView leftIndicator = this.leftIndicator;

        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftIndicator");
            leftIndicator = null;
        }

        leftIndicator.setDistance(distance);
        leftIndicator.setDistanceRadius(distanceRadius);

        leftIndicator = this.rightIndicator;
        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightIndicator");
            leftIndicator = null;
        }

        leftIndicator.setDistance(distance);
        leftIndicator.setDistanceRadius(distanceRadius);
    }

    /**
     * Throws if initIndicators has not run. Both views get the same offset, but only the left view
     * gets the callback, so it runs at most once per call.
     */
    public final void setOffset(float offset, Function1<? super Boolean, ?> callback) {
        ArcIndicatorView leftIndicator = this.leftIndicator;
        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftIndicator");
            leftIndicator = null;
        }
        leftIndicator.setOffsetAndNotify(offset, callback);

        ArcIndicatorView rightIndicator = this.rightIndicator;
        if (rightIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightIndicator");
            rightIndicator = null;
        }
        rightIndicator.setOffsetAndNotify(offset, null);
    }

    /**
     * Both views are built from the same size resources, so the left view's value stands for both.
     */
    public final int getCenterRectWidth() {
        ArcIndicatorView leftIndicator = this.leftIndicator;
        if (leftIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftIndicator");
            leftIndicator = null;
        }
        return leftIndicator.getCenterRectWidth();
    }
}
