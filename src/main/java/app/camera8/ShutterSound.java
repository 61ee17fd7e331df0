/*
 * Plays the system camera-click sound through a lazily created MediaPlayer. The player is reused
 * across calls until release frees it and clears the reference, so the next play builds a new one.
 */
package app.camera8;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public final class ShutterSound {

    private final Context context;
    private MediaPlayer player;

    public ShutterSound(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void release() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.player = null;
    }
    public final void playShutterSound() {
        Object systemService = this.context.getSystemService("audio");
        // A missing audio service counts as volume 0, so no sound plays.
        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        // Plays only when the notification stream is not muted.
        if ((audioManager != null ? audioManager.getStreamVolume(5) : 0) != 0) {
            if (this.player == null) {
                // MediaPlayer.create returns null when the sound cannot be loaded; nothing plays
                // then, and creation is retried on the next call.
                this.player = MediaPlayer.create(this.context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            MediaPlayer mediaPlayer = this.player;
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }
}
