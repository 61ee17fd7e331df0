/*
 * Computes where to place a tooltip's TextView relative to its anchor, and narrows the text when
 * it would spill out of the container. computeLocation measures the text and dispatches on the
 * tooltip type to one of four placements: above, below, left of or right of the anchor. It then
 * adds the margins and subtracts the container's padding. Each placement fixes x and any width
 * change first, which remeasures the text. Only then does it derive y from the measured height, so
 * the height matches the final width. All coordinates come from ViewBounds, which hold screen
 * positions.
 */
package ui.tooltip;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

abstract class TooltipPositioner {

    /**
     * Used for centered tooltips. When the measured width exceeds the container's inner width, the
     * text is pinned to the padded left edge and given exactly that width. Example: a container
     * 400 wide with 16 padding on each side allows 368, so a text 420 wide moves to containerLeft
     * + 16 and is remeasured at 368.
     */
    private static void fitWidthAtStart(TextView textView, ViewGroup container, Point displayFrame, ViewBounds containerBounds) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int maxAllowedWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        if (textView.getMeasuredWidth() > maxAllowedWidth) {
            displayFrame.x = containerBounds.left + container.getPaddingLeft();
            layoutParams.width = maxAllowedWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            measureWithWidth(textView, maxAllowedWidth);
        }
    }

    /**
     * Used for start-aligned tooltips. When the text would pass the padded right edge, its width
     * becomes the space from the anchor's left to that edge, and x stays put. Example: right 400,
     * padding 16, anchor left 300, text 150: 300 + 150 = 450 > 384, so the width becomes 84.
     */
    private static void fitWidthAtEnd(TextView textView, ViewGroup container, Point displayFrame, ViewBounds anchorBounds, ViewBounds containerBounds) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int availableWidth = containerBounds.right - container.getPaddingRight();
        if (displayFrame.x + textView.getMeasuredWidth() > availableWidth) {
            int maxAllowedWidth = availableWidth - anchorBounds.left;
            layoutParams.width = maxAllowedWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            measureWithWidth(textView, layoutParams.width);
        }
    }

    /**
     * Used for end-aligned tooltips. When x falls left of the padded left edge, x moves to that
     * edge and the width becomes the span up to the anchor's right. Example: edge 16, anchor right
     * 80, x -40 gives x 16 and width 64.
     */
    private static void clampToRightEdge(TextView textView, ViewGroup container, Point displayFrame, ViewBounds anchorBounds, ViewBounds containerBounds) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int leftEdge = containerBounds.left + container.getPaddingLeft();
        if (displayFrame.x < leftEdge) {
            int availableWidth = anchorBounds.right - leftEdge;
            displayFrame.x = leftEdge;
            layoutParams.width = availableWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            measureWithWidth(textView, layoutParams.width);
        }
    }

    /**
     * Used for tooltips placed left of the anchor. It applies the same left-edge clamp as
     * clampToRightEdge, but the width runs only to the anchor's left, so the text ends where the
     * anchor begins.
     */
    private static void clampToLeftEdge(TextView textView, ViewGroup container, Point displayFrame, ViewBounds anchorBounds, ViewBounds containerBounds) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int leftEdge = containerBounds.left + container.getPaddingLeft();
        if (displayFrame.x < leftEdge) {
            int availableWidth = anchorBounds.left - leftEdge;
            displayFrame.x = leftEdge;
            layoutParams.width = availableWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            measureWithWidth(textView, layoutParams.width);
        }
    }

    /**
     * Used for tooltips placed right of the anchor. When the text would pass the padded right
     * edge, its width becomes the space between the anchor's right and that edge, and x stays at
     * the anchor's right.
     */
    private static void fitBetweenAnchor(TextView textView, ViewGroup container, Point displayFrame, ViewBounds anchorBounds, ViewBounds containerBounds) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        int availableSpaceRight = containerBounds.right - container.getPaddingRight() - anchorBounds.right;
        int maxAllowedRight = containerBounds.right - container.getPaddingRight();

        if (displayFrame.x + textView.getMeasuredWidth() > maxAllowedRight) {
            layoutParams.width = availableSpaceRight;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(layoutParams);
            measureWithWidth(textView, layoutParams.width);
        }
    }

    /**
     * Compute and return the tooltip location (top & left margins).
     *
     * @param textView the TextView
     * @param tooltip  the tooltip data
     * @return the top and left margins for the tooltip
     */
    static Point computeLocation(TextView textView, Tooltip tooltip) {
        Point displayFrame = new Point();
        ViewBounds anchorBounds = new ViewBounds(tooltip.getAnchor());
        ViewBounds containerBounds = new ViewBounds(tooltip.getContainer());

        // The text is measured before dispatch because every placement reads the measured width or
        // height.
        textView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Type 2 and unknown codes match no case, so the point stays at 0, 0 before margins and
        // padding are applied.
        switch (tooltip.getType()) {
            case 1:
                displayFrame = positionBelow(textView, tooltip, anchorBounds, containerBounds);
                break;
            case 0:
                displayFrame = positionAbove(textView, tooltip, anchorBounds, containerBounds);
                break;
            case 3:
                displayFrame = positionStart(textView, tooltip, anchorBounds, containerBounds);
                break;
            case 4:
                displayFrame = positionEnd(textView, tooltip, anchorBounds, containerBounds);
                break;
        }

        // In right-to-left layout the margin is subtracted, so a positive marginX moves the
        // tooltip toward the end side in both directions.
        displayFrame.x += RtlUtils.isRtl() ? -tooltip.getMarginX() : tooltip.getMarginX();
        displayFrame.y += tooltip.getMarginY();
        // Subtract the padding of the container
        displayFrame.x -= tooltip.getContainer().getPaddingLeft();
        displayFrame.y -= tooltip.getContainer().getPaddingTop();

        return displayFrame;
    }

    private static Point positionAbove(TextView textView, Tooltip tooltip, ViewBounds anchorBounds, ViewBounds containerBounds) {
        Point displayFrame = new Point();
        // The offset uses the width measured before any fitting, so x keeps this value unless a
        // fitting method resets it.
        displayFrame.x = anchorBounds.left + computeHorizontalOffset(textView, tooltip);
        if (tooltip.isCentered()) {
            fitWidthAtStart(textView, tooltip.getContainer(), displayFrame, containerBounds);
        } else if (tooltip.isAlignedStart()) {
            fitWidthAtEnd(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        } else if (tooltip.isAlignedEnd()) {
            clampToRightEdge(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        }
        // Computed after fitting, because a narrower width can wrap the text onto more lines and
        // raise the measured height.
        displayFrame.y = anchorBounds.top - textView.getMeasuredHeight();

        return displayFrame;
    }

    private static Point positionBelow(TextView textView, Tooltip tooltip, ViewBounds anchorBounds, ViewBounds containerBounds) {
        Point displayFrame = new Point();
        displayFrame.x = anchorBounds.left + computeHorizontalOffset(textView, tooltip);

        if (tooltip.isCentered()) {
            fitWidthAtStart(textView, tooltip.getContainer(), displayFrame, containerBounds);
        } else if (tooltip.isAlignedStart()) {
            fitWidthAtEnd(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        } else if (tooltip.isAlignedEnd()) {
            clampToRightEdge(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        }
        // Below the anchor, y is just the anchor's bottom, so height changes from fitting do not
        // move it.
        displayFrame.y = anchorBounds.bottom;
        return displayFrame;
    }

    private static Point positionStart(TextView textView, Tooltip tooltip, ViewBounds anchorBounds, ViewBounds containerBounds) {
        Point displayFrame = new Point();
        // Puts the text's right edge on the anchor's left edge, then clamps it against the
        // container's left edge.
        displayFrame.x = anchorBounds.left - textView.getMeasuredWidth();
        clampToLeftEdge(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        // The vertical offset is taken after clamping, since clamping may have changed the height.
        displayFrame.y = anchorBounds.top + computeVerticalOffset(textView, tooltip);
        return displayFrame;
    }

    private static Point positionEnd(TextView textView, Tooltip tooltip, ViewBounds anchorBounds, ViewBounds containerBounds) {
        Point displayFrame = new Point();
        // Puts the text's left edge on the anchor's right edge; x never changes here, and only the
        // width may shrink.
        displayFrame.x = anchorBounds.right;
        fitBetweenAnchor(textView, tooltip.getContainer(), displayFrame, anchorBounds, containerBounds);
        displayFrame.y = anchorBounds.top + computeVerticalOffset(textView, tooltip);
        return displayFrame;
    }

    /**
     * Alignment 0 centers the text on the anchor and 2 lines up the right edges. Alignment 1, or
     * any other value, keeps offset 0 so the left edges match. Example: anchor 100, text 60 gives
     * 20 when centered and 40 for end; a text wider than the anchor gives a negative offset.
     */
    private static int computeHorizontalOffset(View contentView, Tooltip tooltip) {
        int offset = 0;

        switch (tooltip.getAlignment()) {
            case 0:
                offset = (tooltip.getAnchor().getWidth() - contentView.getMeasuredWidth()) / 2;
                break;
            case 2:
                offset = tooltip.getAnchor().getWidth() - contentView.getMeasuredWidth();
                break;
        }

        return offset;
    }

    /**
     * Centers the text vertically on the anchor. Example: anchor height 48 and text height 30 give
     * 9, and integer division drops any half pixel.
     */
    private static int computeVerticalOffset(View view, Tooltip tooltip) {
        return (tooltip.getAnchor().getHeight() - view.getMeasuredHeight()) / 2;
    }

    /**
     * Remeasures with an EXACTLY width spec, so the text wraps within that width and its new
     * measured height reflects the wrapping.
     */
    private static void measureWithWidth(TextView textView, int width) {
        textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
