package com.brinedex.ui.activities;

import databinding.VideoPlayerPreviewBinding;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

/**
 * Completion listener bound to one screen's binding; a new one is created in each initPlayer call.
 */
public final class VideoPlayerCompletionListener implements OnCompletionListener {
    private final VideoPlayerPreviewBinding binding;

    VideoPlayerCompletionListener(final VideoPlayerPreviewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCompletion() {
        this.binding.vppVideoView.seekTo(0L);
    }
}
