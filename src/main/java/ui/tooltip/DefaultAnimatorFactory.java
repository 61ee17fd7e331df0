/*
 * Builds scale-and-fade animators for showing and hiding a view. Neither method starts its
 * animator, so the caller must call start(). Showing grows the view from zero to full size and
 * opacity. Hiding does the reverse and then sets the view GONE.
 */
package ui.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;

class DefaultAnimatorFactory implements AnimatorFactory {
    @Override
    public ObjectAnimator createHideAnimator(final View view, long duration, final AnimatorListenerAdapter listener) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f));
        anim.setDuration(duration);
        // When the animation ends, the view is set GONE before the caller's listener runs, so the
        // listener sees it already out of layout. Only onAnimationEnd is forwarded, and a null
        // listener is allowed.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        anim.setInterpolator(new AnticipateOvershootInterpolator());

        return anim;
    }

    @Override
    public ObjectAnimator createShowAnimator(View view, long duration) {
        // Reset view to initial state
        view.setAlpha(0);
        // Alpha is zeroed before the view becomes visible, so it does not show at full opacity
        // before the first animation frame.
        view.setVisibility(View.VISIBLE);

        // Create animator
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));

        animator.setDuration(duration);
        // OvershootInterpolator lets the values run briefly past their end value of 1 before they
        // settle.
        animator.setInterpolator(new OvershootInterpolator());

        return animator;
    }
}
