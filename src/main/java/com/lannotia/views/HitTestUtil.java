/*
 * Tests whether a coordinate lies inside a rectangle along one axis, top to bottom when vertical
 * and left to right otherwise.
 */
package com.lannotia.views;

import android.graphics.Rect;

public abstract class HitTestUtil {
    // bit 2 of the mask leaves isVertical at its default of true
    static boolean containsPoint$default(final Rect rect, final int location, final boolean isVertical, final int n, final Object o) {
        return containsPointInAxis(rect, location, (n & 0x4) != 0x0 ? true : isVertical);
    }

    public static final boolean containsPoint(final Rect rect, final int location, final boolean isVertical) {
        return containsPointInAxis(rect, location, isVertical);
    }

    static final boolean containsPointInAxis(final Rect rect, final int location, final boolean isVertical) {
        if (isVertical) {
            // The range is half-open, and an empty or inverted rectangle contains nothing; with
            // top 10 and bottom 20, the values 10 through 19 are accepted.
            if (rect.top >= rect.bottom || location < rect.top || location >= rect.bottom) {
                return false;
            }
        }
        else if (rect.left >= rect.right || location < rect.left || location >= rect.right) {
            return false;
        }
        return true;
    }
}
