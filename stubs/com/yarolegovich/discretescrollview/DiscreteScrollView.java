// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which the registry does not serve.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView that snaps the nearest item to its centre.
 */
public class DiscreteScrollView extends RecyclerView {

    private boolean slideOnFling;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /**
     * With false a fling moves by at most one item.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling) {
            velocityX = Integer.signum(velocityX) * Math.min(Math.abs(velocityX), getMinFlingVelocity() * 2);
            velocityY = Integer.signum(velocityY) * Math.min(Math.abs(velocityY), getMinFlingVelocity() * 2);
        }
        return super.fling(velocityX, velocityY);
    }

    /**
     * Adapter position of the child whose centre is closest to the view's centre, or NO_POSITION
     * when nothing is laid out.
     */
    int getCurrentItem() {
        int centre = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCentre = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
