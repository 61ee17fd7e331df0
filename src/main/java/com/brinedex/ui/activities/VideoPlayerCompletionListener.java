package com.brinedex.ui.activities;

import databinding.VideoPlayerPreviewBinding;

import listener.OnCompletionListener;

/**
 * Completion listener bound to one screen's binding; a new one is created in each initPlayer call.
 */
public final class VideoPlayerCompletionListener implements OnCompletionListener {
    private final VideoPlayerPreviewBinding binding;

    VideoPlayerCompletionListener(final VideoPlayerPreviewBinding binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        this.binding.vppVideoView.l(0L);
    }
}
