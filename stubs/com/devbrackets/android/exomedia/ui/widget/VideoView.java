// Stand-in for ExoMedia (com.devbrackets.android:exomedia) VideoView; the registry lacks ExoMedia's media3
// dependencies, so this one plays through android.widget.VideoView and its MediaPlayer.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.core.audio.MediaItem;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.controls.VideoControls;

public class VideoView extends RelativeLayout {
    private final android.widget.VideoView player;
    private MediaPlayer mediaPlayer;
    private MediaItem mediaItem;
    private VideoControls videoControls;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private float playbackSpeed = 1.0f;
    private int repeatMode;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(player, params);
        player.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(repeatMode != 0);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMedia(Uri uri) {
        mediaItem = uri != null ? new MediaItem(uri) : null;
        mediaPlayer = null;
        if (uri != null) {
            player.setVideoURI(uri);
        } else {
            player.stopPlayback();
        }
    }

    public void setVideoControls(VideoControls videoControls) {
        this.videoControls = videoControls;
    }

    /**
     * The scale type is only stored and never applied to the wrapped view, unlike ExoMedia, where
     * it changes how the video is scaled.
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode != 0);
        }
    }

    /**
     * Always returns true, whether or not applySpeed manages to set the speed, while ExoMedia
     * reports whether the change was supported.
     */
    public boolean setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (player.isPlaying()) {
            applySpeed();
        }
        return true;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void start() {
        player.start();
        applySpeed();
        setKeepScreenOn(true);
    }

    public void pause() {
        player.pause();
        setKeepScreenOn(false);
    }

    public void seekTo(long milliSeconds) {
        player.seekTo((int) milliSeconds);
    }

    public boolean restart() {
        if (mediaItem == null) {
            return false;
        }
        player.seekTo(0);
        start();
        return true;
    }

    public void stop() {
        player.pause();
        player.seekTo(0);
        setKeepScreenOn(false);
    }

    public void release() {
        videoControls = null;
        mediaPlayer = null;
        player.stopPlayback();
        setKeepScreenOn(false);
    }

    private void applySpeed() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed);
            mediaPlayer.setPlaybackParams(params);
        } catch (RuntimeException ignored) {
            // Unsupported speed or player state: keep playing at the current speed.
        }
    }
}
