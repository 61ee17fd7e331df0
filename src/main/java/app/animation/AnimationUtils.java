/*
 * Shared time interpolators plus linear interpolation helpers for floats and ints; lerpClamped
 * turns a value inside a limit range into a fraction and hands it to lerp.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {

    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator accelerateInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator overshootInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator anticipateInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Does not clamp, so interpolation 1.5 from 0 to 10 gives 15.
     */
    public static float lerp(float start, float end, float interpolation) {
        return start + interpolation * (end - start);
    }

    /**
     * Example: start 0, end 100, limits 10..20, value 15 gives fraction 0.5 and returns 50; values
     * at or past either limit return start or end without dividing.
     */
    public static float lerpClamped(float start, float end, float fromLimit, float toLimit, float value) {
        if (value <= fromLimit) {
            return start;
        }

        if (value >= toLimit) {
            return end;
        }
        return lerp(start, end, (value - fromLimit) / (toLimit - fromLimit));
    }

    public static int lerpInt(int start, int end, float interpolation) {
        // Only the scaled difference is rounded, so start 10, end 13, interpolation 0.5 gives 10 +
        // round(1.5) = 12.
        return start + Math.round(interpolation * (end - start));
    }
}
