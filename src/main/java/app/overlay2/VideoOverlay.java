/*
 * Draws overlay graphics into a GL texture that is blended over video frames. A Surface wraps a
 * SurfaceTexture bound to the texture of a GlTextureDrawer. drawOverlay paints the OverlayDrawer's
 * content onto that Surface and latches it into the texture, then drawFrame blends the texture
 * over what is already drawn. The lock keeps the texture update and the draw from running at once.
 */
package app.overlay2;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.internal.GlTextureDrawer;
import rendering.TextureRenderer;
import app.geometry.Size2;

public class VideoOverlay {
  private static final CameraLogger log = CameraLogger.create(VideoOverlay.class.getSimpleName());

  GlTextureDrawer renderer;
  private TextureRenderer textureRenderer;
  private Surface surface;
  private SurfaceTexture surfaceTexture;

  private OverlayDrawer listener;
  private final Object lock = new Object();

  public VideoOverlay(OverlayDrawer listener, Size2 videoSize) {
    this.listener = listener;
    renderer = new GlTextureDrawer();
    surfaceTexture = new SurfaceTexture(renderer.getTexture().getId());
    // The buffer takes the video size, so the Canvas in drawOverlay covers exactly one video
    // frame.
    surfaceTexture.setDefaultBufferSize(videoSize.getWidth(), videoSize.getHeight());

    surface = new Surface(surfaceTexture);
    textureRenderer = new TextureRenderer(renderer.getTexture().getId());
  }

  public void drawOverlay(OverlayDrawer.OverlayMode mode) {
    try {
      Canvas canvas;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && listener.getHardwareCanvasEnabled()) {
        canvas = surface.lockHardwareCanvas();
      } else {
        canvas = surface.lockCanvas(null);
      }
      // Clearing to fully transparent stops the previous overlay from showing through the new one.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      listener.drawOverlay(mode, canvas);
      surface.unlockCanvasAndPost(canvas);
    } catch (Surface.OutOfResourcesException e) {
      // When locking fails, nothing is drawn, yet the texture is still updated below.
      log.e("Got Surface.OutOfResourcesException while drawing video overlays", e);
    }

    synchronized (lock) {
      textureRenderer.bind();
      // updateTexImage latches the newest posted canvas into the texture, and getTransformMatrix
      // then copies that frame's transform into the drawer.
      surfaceTexture.updateTexImage();
    }

    surfaceTexture.getTransformMatrix(renderer.getTextureTransform());
  }

  public float[] getTransformMatrix() {
    return renderer.getTextureTransform();
  }

  /**
   * Each resource is nulled after release, so a second call does nothing.
   */
  public void release() {
    if (textureRenderer != null) {
      textureRenderer.release();
      textureRenderer = null;
    }
    if (surfaceTexture != null) {
      surfaceTexture.release();
      surfaceTexture = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    if (renderer != null) {
      renderer.release();
      renderer = null;
    }
  }

  public void drawFrame(long timestampUs) {
    GLES20.glDisable(GLES20.GL_CULL_FACE);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glEnable(GLES20.GL_BLEND);
    // Standard alpha blending lets transparent overlay pixels leave the frame underneath visible.
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

    synchronized (lock) {
      renderer.draw(timestampUs);
    }
  }
}
