/*
 * A FrameLayout that keeps its child views in a map by integer id, swaps the child for an id using
 * a ViewFactory, and can reposition the child with id 1.
 */
package app.overlay;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class KeyedViewContainer extends FrameLayout {
    private final HashMap views;

    public KeyedViewContainer(Context context) {
        super(context);
        this.views = new HashMap();
    }

    public void moveView(int id, PointF[] location) {
        int marginX;
        View view = (View) views.get(id);
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Only id 1 is repositioned; other ids just have their animation cleared. location must
        // hold at least one point.
        if (id == 1) {
            // Centers the view on the first point.
            PointF point = location[0];
            // Example: point (200, 300) and a 100 by 50 view give a translation of (150, 275).
            marginX = (int) (point.x - (view.getWidth() / 2));
            int marginY = (int) (point.y - (view.getHeight() / 2));
            view.setTranslationX(marginX);
            view.setTranslationY(marginY);
        }
    }

    public void replaceView(int id, ViewFactory factory) {
        View view = (View) views.get(id);
        if (view != null) {
            // The previous view leaves the layout before the factory runs.
            removeView(view);
        }
        if (factory == null) {
            return;
        }
        View newView = factory.createView(getContext(), this);
        if (newView != null) {
            views.put(id, newView);
            addView(newView);
        }
    }
}
