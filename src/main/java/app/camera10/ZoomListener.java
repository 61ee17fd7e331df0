/*
 * Callback pair that ZoomGestureHandler invokes for single taps and for pinch-zoom steps.
 */
package app.camera10;

public interface ZoomListener {
   void onTap();

   void onZoom(float scale);
}
