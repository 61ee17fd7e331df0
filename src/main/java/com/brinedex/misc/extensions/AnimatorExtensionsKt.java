/*
 * Runs a one-shot callback when an animator finishes by attaching a listener that ignores start,
 * repeat and cancel. On end, the listener calls the callback and then detaches itself.
 */
package com.brinedex.misc.extensions;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnimatorExtensionsKt {
    public static final void doOnEnd(final Animator animator, final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(animator, "<this>");
        Intrinsics.checkNotNullParameter(function0, "f");
        // A cancelled Animator also receives onAnimationEnd afterwards, so the callback runs on
        // cancel as well as on normal completion.
        animator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator2) {
                Intrinsics.checkNotNullParameter(animator2, "p0");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator2) {
                Intrinsics.checkNotNullParameter(animator2, "p0");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator2) {
                Intrinsics.checkNotNullParameter(animator2, "p0");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator2) {
                Intrinsics.checkNotNullParameter(animator2, "p0");
                function0.invoke();
                // Detaching after the callback means a later restart of the same animator does not
                // fire it again. Each call to doOnEnd covers one end only.
                animator.removeListener(this);
            }
        });
    }
}
