/*
 * Hosts a camera preview by adding a TextureView and a CameraX PreviewView as children and
 * exposing the PreviewView's surface provider and metering point factory through
 * previewui.PreviewController. setPreviewResolution stores its value on the UI thread through post
 * and then requests a layout. Outside edit mode, and once both the resolution and the scale type
 * are set, onLayout hands child placement to PreviewLayouts.layout instead of FrameLayout.
 * Detaching the view from the window counts down a one-shot latch.
 */
package com.lannotia.views;

import app.camera6.CameraResolution;
import app.camera6.ScaleType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import java.util.concurrent.CountDownLatch;

public final class CameraView extends FrameLayout implements previewui.PreviewController {
    private final TextureView textureView;
    private final PreviewView previewView;
    private CameraResolution previewResolution;
    private ScaleType scaleType;
    /**
     * The count of one means the first detach releases any thread waiting on the latch; later
     * detaches leave it at zero.
     */
    private final CountDownLatch detachLatch = new CountDownLatch(1);

    @Override
    public MeteringPointFactory getMeteringPointFactory() {
        // A null result fails the Kotlin check with a NullPointerException naming the call instead
        // of being returned.
        final MeteringPointFactory meteringPointFactory = previewView.getMeteringPointFactory();
        Intrinsics.checkNotNullExpressionValue(meteringPointFactory, "getMeteringPointFactory(...)");
        return meteringPointFactory;
    }

    @Override
    public Preview.SurfaceProvider getSurfaceProvider() {
        final Preview.SurfaceProvider surfaceProvider = previewView.getSurfaceProvider();
        Intrinsics.checkNotNullExpressionValue(surfaceProvider, "getSurfaceProvider(...)");
        return surfaceProvider;
    }

    /**
     * Runs from the posted task, so the field write and the layout request happen on the UI thread
     * rather than on the caller's thread.
     */
    private static final void applyPreviewResolution(CameraView this$0, CameraResolution resolution) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(resolution, "$resolution");
        this$0.previewResolution = resolution;
        this$0.requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachLatch.countDown();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // In the layout editor, or until both values are set, children are placed by the normal
        // FrameLayout rules.
        if (!isInEditMode() && previewResolution != null && scaleType != null) {
            ScaleType scaleType;
            CameraResolution cameraResolution = previewResolution;
            if (cameraResolution == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previewResolution");
                cameraResolution = null;
            }
            CameraResolution cameraResolution2 = cameraResolution;
            scaleType = this.scaleType;
            if (scaleType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scaleType");
                scaleType = null;
            }
            ScaleType scaleType2 = scaleType;
            // On this path the whole layout is handed over and super.onLayout is not called.
            previewui.PreviewLayouts.layout(this, cameraResolution2, scaleType2);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void setPreviewResolution(final CameraResolution resolution) {
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        final CameraView cameraView = this;
        // post queues the update on the UI thread, so onLayout keeps the previous resolution until
        // the task runs.
        post(() -> {
            applyPreviewResolution(cameraView, resolution);
        });
    }

    @Override
    public void setScaleType(final ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        // Unlike the resolution, the scale type is stored at once without requesting a layout, so
        // it takes effect on the next layout pass.
        this.scaleType = scaleType;
    }

    public CameraView(Context context, AttributeSet attrs) {
        // Mask 4 sets defStyleAttr to 0 while attrs is passed through unchanged.
        this(context, attrs, 0, 4, null);
    }

    // bits of the mask mark which of attrs and defStyleAttr fall back to their defaults
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int i5, DefaultConstructorMarker $constructor_marker) {
        this(context, (i5 & 2) != 0 ? null : attrs, (i5 & 4) != 0 ? 0 : defStyleAttr);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        textureView = new TextureView(context);
        previewView = new PreviewView(context);
        addView(textureView);
        // FrameLayout draws children in the order they were added, so the PreviewView lies above
        // the TextureView.
        addView(previewView);
    }
}
