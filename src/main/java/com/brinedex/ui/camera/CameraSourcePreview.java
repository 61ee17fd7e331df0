/*
 * Two flags decide when the held source starts. start raises the request, the surface callback
 * marks the surface as present, and startIfReady, which either side may call, starts the source
 * once both hold and then clears the request. stop halts the held source. release also drops it,
 * so a later start needs a source again. requestLayout after a successful start reruns onLayout
 * with that source's preview size.
 */
package com.brinedex.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import camera.CameraSource;

import java.io.IOException;

/**
 * Shows a CameraSource's preview in a SurfaceView. The source is started once both start was
 * called and the surface exists; the surface fills the view, keeping the preview's aspect ratio
 * (cropped, not letterboxed).
 */
public final class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * Null stops and drops the current source without raising a request. A non-null source is kept
     * even before the surface exists and starts later from surfaceCreated.
     */
    public void start(CameraSource cameraSource) {
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() {
        if (startRequested && surfaceAvailable) {
            try {
                cameraSource.start(surfaceView.getHolder());
                requestLayout();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
            // The request is cleared even when start threw, so a later surfaceCreated does not
            // retry it; only a new start call does.
            startRequested = false;
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            startIfReady();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // With the flag cleared, a later start waits for the next surfaceCreated.
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        int previewWidth = viewWidth;
        int previewHeight = viewHeight;
        // With no source, or a zero-sized preview, the child just fills the view.
        Size size = cameraSource != null ? cameraSource.getPreviewSize() : null;
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            // The camera size is landscape; in portrait its sides swap.
            boolean portrait = viewHeight > viewWidth;
            int w = portrait ? size.getHeight() : size.getWidth();
            int h = portrait ? size.getWidth() : size.getHeight();
            // The larger ratio makes the surface cover the whole view. Example: a 1080x2160 view
            // with a 1280x720 preview gives w=720 and h=1280, so scale=max(1.5, 1.6875)=1.6875 and
            // the surface is 1215x2160.
            float scale = Math.max(viewWidth / (float) w, viewHeight / (float) h);
            previewWidth = Math.round(w * scale);
            previewHeight = Math.round(h * scale);
        }
        // When the surface is larger, the offset goes negative and centres it; in the example
        // dx=(1080-1215)/2=-67 and dy=0.
        int dx = (viewWidth - previewWidth) / 2;
        int dy = (viewHeight - previewHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(dx, dy, dx + previewWidth, dy + previewHeight);
        }
    }
}
