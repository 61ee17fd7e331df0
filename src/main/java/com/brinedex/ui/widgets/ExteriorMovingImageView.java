/*
 * Builds a fixed two-level view in code: a centered square container with the
 * moving_image_background drawable, holding a centered ImageView that shows moving_image. All
 * sizes come from dimension resources. initViews runs the setup steps in order, because the image
 * is added to the container, which must exist first.
 */
package com.brinedex.ui.widgets;

import app.res.ColorIds;
import app.res.DrawableIds;

import com.brinedex.misc.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ExteriorMovingImageView extends FrameLayout {
    /**
     * Created in setupBackground. If setupMovingImage runs before this field is set, it throws
     * UninitializedPropertyAccessException.
     */
    private FrameLayout backgroundContainer;
    private ImageView movingImageView;

    public ExteriorMovingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews();
    }

    private final void initViews() {
        // 0 is View.VISIBLE.
        setVisibility(0);
        setupBackground();
        setupMovingImage();
    }

    private final void setupBackground() {
        this.backgroundContainer = new FrameLayout(getContext());
        ViewExtensionsKt.setBackgroundResource(this.backgroundContainer, DrawableIds.moving_image_background);
        // getDimension returns pixels as a float, and the int casts drop any fraction, so 120.7 px
        // gives a 120 px square.
        float dimension = getResources().getDimension(ColorIds.moving_image_container_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) dimension, (int) dimension);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16), which centers the
        // container in this view.
        layoutParams.gravity = 17;
        FrameLayout frameLayout = this.backgroundContainer;
        FrameLayout frameLayout2 = null;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundContainer");
            frameLayout = null;
        }
        frameLayout.setLayoutParams(layoutParams);
        FrameLayout frameLayout3 = this.backgroundContainer;
        if (frameLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundContainer");
        } else {
            frameLayout2 = frameLayout3;
        }
        // The container is the only child of this layout; setupMovingImage places the image inside
        // the container, not here.
        addView(frameLayout2);
    }

    private final void setupMovingImage() {
        this.movingImageView = new ImageView(getContext());
        ImageView imageView = this.movingImageView;
        ImageView imageView2 = null;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movingImageView");
            imageView = null;
        }
        imageView.setImageResource(DrawableIds.moving_image);
        // Width and height are separate resources, so the image need not be square; both are
        // truncated to whole pixels.
        float dimension = getResources().getDimension(ColorIds.moving_image_width);
        float dimension2 = getResources().getDimension(ColorIds.moving_image_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) dimension, (int) dimension2);
        // Centers the image within the container, which is itself centered in this view.
        layoutParams.gravity = 17;
        ImageView imageView3 = this.movingImageView;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movingImageView");
            imageView3 = null;
        }
        imageView3.setLayoutParams(layoutParams);
        FrameLayout frameLayout = this.backgroundContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundContainer");
            frameLayout = null;
        }
        ImageView imageView4 = this.movingImageView;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movingImageView");
        } else {
            imageView2 = imageView4;
        }
        frameLayout.addView(imageView2);
    }
}
