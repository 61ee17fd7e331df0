/*
 * Declares playback control: set a media URI and a video surface, drive start, pause, seek, stop
 * and release, and read position, duration, volume, speed, pitch, timeline and state. Listener
 * combines event and state callbacks with notifications for preparation, state changes, seek
 * completion and errors.
 */
package app.media.player;

import android.net.Uri;
import android.view.Surface;

import app.media.event.PlayerEventListener;
import app.media.state.StateListener;
import app.media.timeline.Timeline;

public interface Player {
    interface Listener extends PlayerEventListener, StateListener {
        void onPrepared(Player player);

        void onPlaybackStateChanged(Player player, int i);

        void onSeekCompleted(Player player, int i, int i2);

        boolean handleError(Player player, int i, int i2);
    }

    boolean isPlaying();

    void setMediaUri(Uri uri);

    void setVolume(float f);

    void seekTo(long j);

    void setPlaybackSpeed(float f);

    Timeline getTimeline();

    boolean isBuffering();

    long getCurrentPosition();

    long getDuration();

    float getVolume();

    float getPlaybackSpeed();

    int getPlaybackState();

    boolean isPrepared();

    float getPitch();

    void setVideoSurface(Surface surface);

    void addListener(Listener listener);

    void pause();

    void release();

    void start();

    void stop();
}
