/*
 * Animates a hint label that types its text in and erases it a few characters per frame, toggled
 * by a button and reset when its container hides. bind() must run first: it stores the views,
 * installs the button's toggle listener and builds both animators around the text the label holds
 * at that moment. animateExpansion switches between the reveal and erase animators and rotates the
 * button, while setContainerVisible and showTemporarily control the container and schedule an
 * automatic collapse on a main-looper handler.
 */
package app.camera10;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextHintAnimator {
  public static final Companion Companion = new Companion(null);

  private ConstraintLayout container;

  private ImageView button;

  private TextView textView;

  private ValueAnimator showTextAnimator;

  private ValueAnimator hideTextAnimator;

  /**
   * Starts true, so the first button tap collapses the text.
   */
  private boolean expanded = true;

  private boolean visible;

  private final Handler collapseHandler = new Handler(Looper.getMainLooper());

  private final Runnable collapseRunnable = () -> {
    Intrinsics.checkNotNullParameter(TextHintAnimator.this, "this$0");

    animateExpansion(false);
  };

  /**
   * Cancels the opposite animator before starting one, so the two update listeners never rewrite
   * the text in the same frames. Before bind() the animators are null and this throws
   * UninitializedPropertyAccessException.
   */
  private void animateExpansion(boolean expand) {
    if (expand) {
      View button = this.button;
      if (button != null) {
        button.setRotation(0.0f);
      }
      if (hideTextAnimator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("hideTextAnimator");
      }
      hideTextAnimator.cancel();
      View textView = this.textView;
      if (textView != null) {
        // The label is made visible (0 is View.VISIBLE) before the reveal starts, since the erase
        // listener sets it to GONE once it is empty.
        textView.setVisibility(0);
      }
      if (showTextAnimator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("showTextAnimator");
      }
      showTextAnimator.start();
    } else {
      View button = this.button;
      if (button != null) {
        button.setRotation(180.0f);
      }
      if (showTextAnimator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("showTextAnimator");
      }
      showTextAnimator.cancel();
      if (hideTextAnimator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("hideTextAnimator");
      }
      hideTextAnimator.start();
    }

    this.expanded = expand;
  }

  /**
   * Both animators run from 0 to 0.5 over 1000 ms purely as a frame clock; the animated value is
   * never read, and the label's current length decides each step.
   */
  private void setupAnimators(String text) {
    int textLength;

    textLength = text.length();

    showTextAnimator = ValueAnimator.ofFloat(0.0f, 0.5f);
    hideTextAnimator = ValueAnimator.ofFloat(0.0f, 0.5f);

    if (showTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showTextAnimator");
    }
    showTextAnimator.setDuration(1000L);
    if (hideTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("hideTextAnimator");
    }
    hideTextAnimator.setDuration(1000L);

    if (showTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showTextAnimator");
    }
    showTextAnimator.setInterpolator(new LinearInterpolator());
    if (hideTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("hideTextAnimator");
    }
    hideTextAnimator.setInterpolator(new LinearInterpolator());

    if (showTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("showTextAnimator");
    }
    // Reveals the text four characters per animation frame
    showTextAnimator.addUpdateListener(animator -> {
      Intrinsics.checkNotNullParameter(TextHintAnimator.this, "this$0");
      Intrinsics.checkNotNullParameter(text, "$text");
      Intrinsics.checkNotNullParameter(animator, "it");
      TextView textView = TextHintAnimator.this.textView;
      // Example with a 10-character text: lengths go 0, 4, 8, then 12 would overshoot so the
      // fallback below sets all 10, and later frames change nothing.
      int currentLength = textView != null ? textView.length() : 0;
      if (currentLength >= 0 && currentLength < textLength) {
        int nextLength = currentLength + 4;
        if (nextLength <= textLength) {
          TextView targetView = TextHintAnimator.this.textView;
          if (targetView == null) return;
          String substring = text.substring(0, nextLength);
          Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
          targetView.setText(substring);
          return;
        }
      }
      // Covers a length that cannot grow by 4 without passing the end, and any length above
      // textLength, by setting the full text.
      if (currentLength != textLength) {
        TextView targetView = TextHintAnimator.this.textView;
        if (targetView != null) {
          String substring = text.substring(0, textLength);
          Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
          targetView.setText(substring);
        }
      }
    });

    if (hideTextAnimator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("hideTextAnimator");
    }
    // Removes the text four characters per animation frame and hides the view once it is empty
    hideTextAnimator.addUpdateListener(animator -> {
      Intrinsics.checkNotNullParameter(TextHintAnimator.this, "this$0");
      Intrinsics.checkNotNullParameter(text, "$text");
      Intrinsics.checkNotNullParameter(animator, "it");
      TextView textView = TextHintAnimator.this.textView;
      int currentLength = textView != null ? textView.length() : 0;
      // With 10 characters lengths go 10, 6, 2; the fallback below then removes one character per
      // frame, to 1 and then 0, when the view becomes GONE.
      if (1 <= currentLength && currentLength <= textLength) {
        int nextLength = currentLength - 4;
        if (nextLength >= 0) {
          TextView textViewx = TextHintAnimator.this.textView;
          if (textViewx != null) {
            String substring2 = text.substring(0, nextLength);
            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
            textViewx.setText(substring2);
          }
          TextView textViewx2 = TextHintAnimator.this.textView;
          int length2 = 0;
          if (textViewx2 != null) {
            CharSequence charSequence = textViewx2.getText();
            if (charSequence != null) {
              length2 = charSequence.length();
            }
          }

          if (length2 <= 0) {
            TextView view = TextHintAnimator.this.textView;
            if (view != null) {
              view.setVisibility(8);
            }
          }

          return;
        }
      }

      int nextLength = currentLength - 4;
      // Lengths 1 to 3 cannot lose four characters, so only one is removed; the view is hidden
      // once the label is empty.
      if (-3 <= nextLength && nextLength < 0) {
        TextView textViewx = TextHintAnimator.this.textView;
        if (textViewx != null) {
          String substring2 = text.substring(0, currentLength - 1);
          Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
          textViewx.setText(substring2);
        }
      }

      TextView textViewx = TextHintAnimator.this.textView;
      int length2 = 0;
      if (textViewx != null) {
        CharSequence charSequence = textViewx.getText();
        if (charSequence != null) {
          length2 = charSequence.length();
        }
      }

      if (length2 <= 0) {
        TextView view = TextHintAnimator.this.textView;
        if (view != null) {
          view.setVisibility(8);
        }
      }

    });
  }

  /**
   * Calling bind again replaces the view references and animators and recaptures the current label
   * text as the full text.
   */
  public final void bind(ConstraintLayout container, ImageView button, TextView textView) {
    Intrinsics.checkNotNullParameter(container, "container");
    Intrinsics.checkNotNullParameter(button, "button");
    Intrinsics.checkNotNullParameter(textView, "textView");

    this.container = container;
    this.button = button;
    this.textView = textView;

    if (button != null) {
      button.setOnClickListener(view -> {
        Intrinsics.checkNotNullParameter(this, "this$0");

        if (expanded) {
          animateExpansion(false);
        } else {
          animateExpansion(true);
        }
      });
    }

    TextView textViewx = this.textView;
    // The text is captured once here; later setText calls from elsewhere do not change what the
    // animators reveal or erase.
    setupAnimators(String.valueOf(textViewx != null ? textViewx.getText() : null));
  }

  public final void setContainerVisible(boolean visible) {
    // Removing any pending collapse first keeps an earlier showTemporarily timer from collapsing
    // the text after a later show or hide.
    collapseHandler.removeCallbacks(collapseRunnable);
    if (visible) {
      View view = this.container;
      if (view != null) {
        view.setVisibility(0);
      }
    } else {
      View view = this.container;
      if (view != null) {
        view.setVisibility(8);
      }

      // Hiding also re-expands the text, so the label is typing in again the next time the
      // container appears; this needs bind() to have run.
      animateExpansion(true);
    }

    this.visible = visible;
  }

  /**
   * Shows the container and, for a positive duration in milliseconds, collapses the text after
   * that delay; zero or a negative value schedules no collapse. Calling again restarts the delay.
   */
  public final void showTemporarily(long duration) {
    setContainerVisible(true);

    if (duration > 0) {
      collapseHandler.postDelayed(collapseRunnable, duration);

    }
  }

  /**
   * Companion holds no members; the DefaultConstructorMarker constructor ignores its argument.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
