package com.brinedex.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that can wrap its content: without an exact height it takes the height of
 * its content child (plus padding) instead of filling the parent.
 */
public class WrapContentableSwipeRefreshLayout extends SwipeRefreshLayout {

    public WrapContentableSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WrapContentableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View content = null;
            for (int i = 0; i < getChildCount(); i++) {
                // The refresh spinner is the layout's own ImageView child; the content is the other one.
                if (!(getChildAt(i) instanceof ImageView)) {
                    content = getChildAt(i);
                    break;
                }
            }
            if (content != null) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
