/*
 * Rewinds the player in the given binding to position 0 each time playback completes; it issues no
 * start call of its own.
 */
package com.brinedex.ui.activities;

import app.ui.binding.VideoPlayerBinding2;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

public final class VideoPlayerCompletionListener implements OnCompletionListener {
    private final VideoPlayerBinding2 binding;

    VideoPlayerCompletionListener(final VideoPlayerBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public void onCompletion() {
        this.binding.videoPlayer.seekTo(0L);
    }
}
