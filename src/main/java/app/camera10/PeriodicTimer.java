/*
 * Drives abstract onTick and onFinish callbacks from main-looper posts. Each run reports
 * remainingMillis, subtracts getTickInterval(), which returns totalMillis, and reposts after that
 * same delay, calling onFinish once the count reaches zero or below. Any run executing while the
 * flag set by stop() is true reports onTick(0) and reposts nothing; stop() also removes queued
 * runs and resets the count for the next start().
 */
package app.camera10;

import android.os.Handler;
import android.os.Looper;

public abstract class PeriodicTimer {
  private final long intervalMillis;

  private final long totalMillis;

  private boolean running;

  private long remainingMillis;

  private final Handler handler = new Handler(Looper.getMainLooper());

  private final Runnable tickRunnable = new Runnable() {
    @Override
    public void run() {
      if (running) {
        onTick(0);
        return;
      }

      if (remainingMillis <= 0) {
        onFinish();
        return;
      }

      onTick(remainingMillis);
      remainingMillis = remainingMillis - getTickInterval();

      handler.postDelayed(this, getTickInterval());
    }
  };

  public PeriodicTimer(long intervalMillis, long totalMillis) {
    this.intervalMillis = intervalMillis;
    this.totalMillis = totalMillis;

    // With intervalMillis 3000 and totalMillis 1000, ticks report 3000, 2000 and 1000 one second
    // apart, then onFinish follows.
    remainingMillis = intervalMillis;
  }

  public final void stop() {
    running = true;
    remainingMillis = intervalMillis;

    handler.removeCallbacks(tickRunnable);
  }

  public final long getTickInterval() {
    return totalMillis;
  }

  public abstract void onFinish();

  public abstract void onTick(long millis);

  public final void start() {
    running = false;

    handler.post(tickRunnable);
  }
}
