/*
 * Converts crop points and scored rectangles into another coordinate space.
 */
package cropping;

import android.graphics.PointF;
import android.graphics.RectF;

public interface CoordinateMapper {
    PointF mapPoint(PointF x);
    Object mapRect(RectF rect, int score);
}
