/*
 * Contract for code that paints overlays onto a Canvas for each output mode and chooses hardware
 * canvases.
 */
package app.overlay2;

import android.graphics.Canvas;

public interface OverlayDrawer {
  enum OverlayMode {PREVIEW, PICTURE_SNAPSHOT, VIDEO_SNAPSHOT}

  void drawOverlay(OverlayMode overlayMode, Canvas c);
  boolean shouldDraw(OverlayMode overlayMode);
  boolean getHardwareCanvasEnabled();
}
