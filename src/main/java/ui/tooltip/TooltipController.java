package ui.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows {@link Tooltip}s as text views in their container and removes them again. Each tooltip
 * is placed by TooltipPositioner and given its background by TooltipBackgrounds.
 */
public final class TooltipController {

    private final AnimatorFactory animatorFactory = new DefaultAnimatorFactory();
    private final List<View> shownViews = new ArrayList<>();
    /**
     * How long, in milliseconds, the show and hide animations run.
     */
    private long showDelay = 400;

    public void setShowDelay(long showDelay) {
        this.showDelay = showDelay;
    }

    /**
     * Adds the tooltip's view to its container and animates it in. A null tooltip shows nothing.
     */
    public View show(Tooltip tooltip) {
        if (tooltip == null) {
            return null;
        }
        TextView view = new TextView(tooltip.getContext());
        view.setTextAppearance(tooltip.getStyle());
        view.setText(tooltip.getText());
        view.setGravity(tooltip.getGravity());
        if (tooltip.getTypeface() != null) {
            view.setTypeface(tooltip.getTypeface());
        }
        int padding = tooltip.getPadding();
        if (padding > 0) {
            view.setPadding(padding, padding, padding, padding);
        }
        TooltipBackgrounds.applyBackground(view, tooltip);

        ViewGroup container = tooltip.getContainer();
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The location is in screen pixels less the container's padding; the view starts at the
        // container's padded corner, so the container's own screen position is taken off.
        Point location = TooltipPositioner.computeLocation(view, tooltip);
        ViewBounds containerBounds = new ViewBounds(container);
        view.setTranslationX(location.x - containerBounds.left);
        view.setTranslationY(location.y - containerBounds.top);

        animatorFactory.createShowAnimator(view, showDelay).start();
        shownViews.add(view);
        return view;
    }

    /**
     * Animates every shown tooltip out and removes it from its container.
     */
    public void dismiss() {
        for (View view : shownViews) {
            animatorFactory.createHideAnimator(view, showDelay, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                }
            }).start();
        }
        shownViews.clear();
    }
}
