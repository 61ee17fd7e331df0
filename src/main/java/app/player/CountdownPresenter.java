/*
 * Drives a three-second on-screen countdown with a sound, then an elapsed-time clock. inflateInto
 * must run first: it adds the layout, caches its views, creates the sound player and hides
 * everything. startCountdown then shows the overlay, rewinds and plays the sound, and starts a
 * timer. Each timer tick writes the whole seconds left into the text and forwards them to the
 * MovingDirectionListener, which must be set beforehand. When the timer finishes, the overlay is
 * stopped and hidden before onFinished is called. startTicking, separately, records a start time
 * and runs a runnable on the handler that reports mm:ss to timeListener until reset clears the
 * handler.
 */
package app.player;

import app.camera10.PeriodicTimer;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.XmlIds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

import java.util.Arrays;

public final class CountdownPresenter {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private ConstraintLayout container;
    private FrameLayout progressContainer;
    private TextView timerText;
    private TextView hintView;
    private ImageView imageView;
    private Function1 timeListener;
    private MediaPlayer mediaPlayer;

    private boolean running;
    public MovingDirectionListener movingDirectionListener;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * presenter, and the tick runnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private final PeriodicTimer countDownTimer = new PeriodicTimer(3000L, 1000L) {
        @Override
        public void onTick(long timerValue) {
            // Integer division truncates, so a value of 2999 ms shows as 2 and anything under 1000
            // ms shows as 0.
            long secondsLeft = timerValue / 1000;
            TextView timerText = CountdownPresenter.getTimerText(CountdownPresenter.this);
            if (timerText != null) {
                timerText.setText(String.valueOf(secondsLeft));
            }
            // Throws if no MovingDirectionListener was set, because the getter fails on an unset
            // field.
            CountdownPresenter.this.getMovingDirectionListener().onTick(secondsLeft);
        }

        @Override
        public void onFinish() {
            // stop() runs before onFinished, so the listener already sees running as false and the
            // overlay as hidden.
            CountdownPresenter.this.stop();
            CountdownPresenter.this.getMovingDirectionListener().onFinished();
        }
    };

    private long startTime;

    private long pausedAt;

    private long elapsedMillis;

    private int seconds;

    private int minutes;

    // Reports the elapsed time as mm:ss and reposts itself.
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            Function1 timeListener;
            // Elapsed time is measured from startTime with uptimeMillis, which does not advance
            // while the device is in deep sleep.
            CountdownPresenter.this.elapsedMillis = SystemClock.uptimeMillis() - CountdownPresenter.getStartTime(CountdownPresenter.this);
            CountdownPresenter.this.seconds = (int) (CountdownPresenter.getElapsedMillis(CountdownPresenter.this) / 1000);
            // seconds first holds the total and is then split. For example, 125400 ms gives 125 s,
            // so minutes is 2 and seconds is 5, formatted as "02:05". Minutes above 99 simply
            // widen to three digits.
            CountdownPresenter.this.minutes = CountdownPresenter.getSeconds(CountdownPresenter.this) / 60;
            CountdownPresenter.this.seconds = CountdownPresenter.getSeconds(CountdownPresenter.this) % 60;
            timeListener = CountdownPresenter.this.getTimeListener();
            if (timeListener != null) {
                String time = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(CountdownPresenter.getMinutes(CountdownPresenter.this)), Integer.valueOf(CountdownPresenter.getSeconds(CountdownPresenter.this))}, 2));
                Intrinsics.checkNotNullExpressionValue(time, "format(...)");
                timeListener.invoke(time);
            }
            // A zero delay puts the runnable straight back on the handler queue, so it keeps
            // running until reset removes it.
            CountdownPresenter.getHandler(CountdownPresenter.this).postDelayed(this, 0L);
        }
    };

    public CountdownPresenter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * These static accessors let the anonymous timer and runnable read and write the presenter's
     * private state.
     */
    public static final TextView getTimerText(CountdownPresenter presenter) {
        return presenter.timerText;
    }

    public static final Handler getHandler(CountdownPresenter presenter) {
        return presenter.handler;
    }

    public static final long getElapsedMillis(CountdownPresenter presenter) {
        return presenter.elapsedMillis;
    }

    public static final int getMinutes(CountdownPresenter presenter) {
        return presenter.minutes;
    }

    public static final int getSeconds(CountdownPresenter presenter) {
        return presenter.seconds;
    }

    public static final long getStartTime(CountdownPresenter presenter) {
        return presenter.startTime;
    }

    public static final void setElapsedMillis(CountdownPresenter presenter, long elapsedMillis) {
        presenter.elapsedMillis = elapsedMillis;
    }

    public static final void setMinutes(CountdownPresenter presenter, int minutes) {
        presenter.minutes = minutes;
    }

    public static final void setSeconds(CountdownPresenter presenter, int seconds) {
        presenter.seconds = seconds;
    }

    public final MovingDirectionListener getMovingDirectionListener() {
        MovingDirectionListener movingDirectionListener = this.movingDirectionListener;
        if (movingDirectionListener != null) {
            return movingDirectionListener;
        }
        // Fails with an uninitialized-property exception when the listener was never set, so the
        // null return after it is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("movingDirectionListener");
        return null;
    }

    public final Function1 getTimeListener() {
        return this.timeListener;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void setMovingDirectionListener(MovingDirectionListener movingDirectionListener) {
        Intrinsics.checkNotNullParameter(movingDirectionListener, "<set-?>");
        this.movingDirectionListener = movingDirectionListener;
    }

    public final void setTimeListener(Function1 timeListener) {
        this.timeListener = timeListener;
    }

    public final void inflateInto(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The inflated view is added to the given container by hand and its child views are
        // cached. Any lookup that finds nothing stays null, and later calls skip it.
        View view = ContextExtensionsKt.inflateView(this.context, LayoutIds.countdownLayout, container);
        container.addView(view);
        this.container = (ConstraintLayout) view.findViewById(ResourceIds.countdownRoot);
        this.progressContainer = (FrameLayout) view.findViewById(ResourceIds.countdownProgressContainer);
        this.timerText = (TextView) view.findViewById(ResourceIds.countdownTimerText);
        this.hintView = (TextView) view.findViewById(ResourceIds.countdownHintText);
        this.imageView = (ImageView) view.findViewById(ResourceIds.countdownImage);
        // Releases a player left from an earlier inflate before a new one is created.
        release();
        // MediaPlayer.create returns null if creation fails, which is why every later use checks
        // for null.
        this.mediaPlayer = MediaPlayer.create(this.context, XmlIds.countdownSound);
        // 8 is View.GONE and 0 is View.VISIBLE throughout.
        setImageVisibility(8);
        setHintVisibility(8);
        // One dimension supplies both the vertical and the horizontal margins of the progress
        // container.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(ColorIds.countdownMargin);
        FrameLayout frameLayout = this.progressContainer;
        if (frameLayout != null) {
            ViewExtensionsKt.setVerticalMargin(frameLayout, dimensionPixelSize);
        }
        FrameLayout frameLayout2 = this.progressContainer;
        if (frameLayout2 != null) {
            ViewExtensionsKt.setHorizontalMargin(frameLayout2, dimensionPixelSize);
        }
        // The whole overlay starts hidden, and only startCountdown shows it.
        View view2 = this.container;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }

    public final void startCountdown() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Rewinding first makes each countdown play the sound from its start, even after an
            // earlier run or a pause.
            mediaPlayer.seekTo(0);
        }
        View view = this.container;
        if (view != null) {
            view.setVisibility(0);
        }
        TextView textView = this.timerText;
        if (textView != null) {
            // Set before the timer starts so that "3" is visible at once instead of waiting for
            // the first tick.
            textView.setText("3");
        }
        this.countDownTimer.start();
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
        this.running = true;
    }

    public final void startTicking() {
        this.startTime = SystemClock.uptimeMillis();
        this.handler.postDelayed(this.tickRunnable, 0L);
    }

    public final void stop() {
        // Only the countdown timer and the overlay are stopped; the sound and the elapsed-time
        // runnable keep their state.
        this.countDownTimer.stop();
        this.running = false;
        View view = this.container;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    public final void pause() {
        // Pauses only the sound; the countdown timer and the visible digits continue.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /** Frees the sound player, before a new one is made or when the screen is destroyed. */
    public final void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The field is cleared before release, so a second call finds null and does nothing.
        this.mediaPlayer = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public final void reset() {
        this.handler.removeCallbacks(this.tickRunnable);
        // Passing null removes every callback and message still queued on this handler, not just
        // the tick runnable.
        this.handler.removeCallbacksAndMessages(null);
        // All clock values go back to zero, so the next startTicking counts from 00:00.
        this.elapsedMillis = 0L;
        this.startTime = 0L;
        this.pausedAt = 0L;
        this.seconds = 0;
        this.minutes = 0;
    }

    private final void setImageVisibility(int visibility) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }

    private final void setHintVisibility(int visibility) {
        TextView textView = this.hintView;
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Receives the whole seconds left on each countdown tick, and one call once the countdown has
     * ended and the overlay is hidden.
     */
    public interface MovingDirectionListener {
        void onFinished();

        void onTick(long secondsLeft);
    }
}
