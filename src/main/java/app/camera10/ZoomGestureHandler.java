/*
 * Turns raw touch events into zoom and tap callbacks. onTouchEvent feeds each event to a
 * ScaleGestureDetector and, when that did not claim it, to a GestureDetector. ScaleListener
 * multiplies the shared scale by each pinch factor and keeps it at 1.0 or above, while TapListener
 * reports single taps. Both inner listeners read the one optional ZoomListener, so callbacks stop
 * once it is cleared.
 */
package app.camera10;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomGestureHandler {
   private final Context context;
   private boolean enabled;
   private GestureDetector gestureDetector;
   private ScaleGestureDetector scaleDetector;
   /**
    * Cumulative zoom factor, starting at 1.0.
    */
   private float scale;
   private ZoomListener zoomListener;

   public ZoomGestureHandler(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.scale = 1.0F;
      this.scaleDetector = new ScaleGestureDetector(this.context, new ZoomGestureHandler.ScaleListener());
      this.gestureDetector = new GestureDetector(this.context, new ZoomGestureHandler.TapListener());
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final float getScale() {
      return this.scale;
   }

   /**
    * Static accessor the inner listeners use to read the private listener field.
    */
   public static final ZoomListener getZoomListener(ZoomGestureHandler handler) {
      return handler.zoomListener;
   }

   public final boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      boolean scaleConsumed = false;
      boolean scaleEvent;
      // The event counts as consumed by scaling when the detector's return value equals its
      // in-progress state; only otherwise is it passed on.
      if (this.scaleDetector.onTouchEvent(event) == this.scaleDetector.isInProgress()) {
         scaleConsumed = true;
      }

      // Taps are only detected when the scale detector did not consume the event.
      if (!scaleConsumed) {
         scaleEvent = this.gestureDetector.onTouchEvent(event);
      } else {
         scaleEvent = true;
      }

      return scaleEvent;
   }

   public final void setEnabled(boolean value) {
      this.enabled = value;
   }

   public final void setScale(float value) {
      this.scale = value;
   }

   public final void setZoomListener(ZoomListener zoomListener) {
      Intrinsics.checkNotNullParameter(zoomListener, "zoomListener");
      this.zoomListener = zoomListener;
   }

   public final void clearZoomListener() {
      this.zoomListener = null;
   }

   public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
      @Override
      public boolean onScale(ScaleGestureDetector detector) {
         Intrinsics.checkNotNullParameter(detector, "detector");
         float prevScale = ZoomGestureHandler.this.getScale();
         ZoomGestureHandler handler = ZoomGestureHandler.this;
         // Example: a scale of 1.2 and a factor of 0.5 give 0.6; the listener is told 1.2, and
         // then the scale is clamped to 1.0.
         handler.setScale(handler.getScale() * detector.getScaleFactor());
         ZoomListener listener = ZoomGestureHandler.getZoomListener(ZoomGestureHandler.this);
         if (listener != null) {
            // Receives the scale from before this step, not the updated one.
            listener.onZoom(prevScale);
         }

         // Clamping after the multiply keeps the zoom from dropping below its starting size; there
         // is no upper limit.
         if (ZoomGestureHandler.this.getScale() < 1.0F) {
            ZoomGestureHandler.this.setScale(1.0F);
         }

         return true;
      }
   }

   public final class TapListener extends GestureDetector.SimpleOnGestureListener {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
         Intrinsics.checkNotNullParameter(e, "e");
         ZoomListener listener = ZoomGestureHandler.getZoomListener(ZoomGestureHandler.this);
         if (listener != null) {
            listener.onTap();
         }

         // Returning true marks the tap as handled.
         return true;
      }
   }
}
