/*
 * Takes a snapshot of a view's on-screen rectangle at construction. Right and bottom add the
 * view's current width and height, and nothing updates if the view later moves or resizes.
 */
package ui.tooltip;

import android.view.View;

class ViewBounds {
    int left;
    int right;
    int top;
    int bottom;

    ViewBounds(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        left = pos[0];
        right = left + view.getWidth();
        top = pos[1];
        bottom = top + view.getHeight();
    }
}
