package previewui;

import android.view.View;
import android.view.ViewGroup;

import app.camera6.CameraResolution;
import app.camera6.ScaleType;

/**
 * Lays every child of a preview view out at the preview's aspect ratio, centred: CenterCrop fills
 * the view (overflowing one side), CenterInside fits inside it. The camera resolution is
 * landscape, so its sides are swapped when the view is portrait.
 */
public final class PreviewLayouts {
    private PreviewLayouts() {
    }

    public static void layout(ViewGroup view, CameraResolution resolution, ScaleType scaleType) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        boolean portrait = viewHeight > viewWidth;
        int previewWidth = portrait ? resolution.height : resolution.width;
        int previewHeight = portrait ? resolution.width : resolution.height;
        if (previewWidth <= 0 || previewHeight <= 0) {
            previewWidth = viewWidth;
            previewHeight = viewHeight;
        }
        float scaleX = viewWidth / (float) previewWidth;
        float scaleY = viewHeight / (float) previewHeight;
        float scale = scaleType == ScaleType.CenterCrop ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        int width = Math.round(previewWidth * scale);
        int height = Math.round(previewHeight * scale);
        int left = (viewWidth - width) / 2;
        int top = (viewHeight - height) / 2;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            child.layout(left, top, left + width, top + height);
        }
    }
}
