/*
 * Contract for building the animators that show a view and hide it over a given duration; the hide
 * variant also takes a listener.
 */
package ui.tooltip;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public interface AnimatorFactory {
    ObjectAnimator createHideAnimator(View view, long duration, AnimatorListenerAdapter listener);
    ObjectAnimator createShowAnimator(View view, long duration);
}
