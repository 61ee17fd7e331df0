/*
 * Plays one video full screen with custom play/pause, restart and speed controls. onBaseCreate
 * reads the media set id, the video URL and an optional video id from the bundle. onCreate waits
 * for the video container's first layout, then sizes the player to 16:9, probes the resolution for
 * 4K, configures and loads the player, and wires the back button. The controls become active only
 * in onVideoPrepared, once the media is ready. Play state is read from the VideoView and the speed
 * from the label's text, and onBackPressed removes listeners and releases the player before
 * leaving.
 */
package com.brinedex.ui.activities;

import app.ffmpeg.MediaProbe;
import app.res.DrawableIds;
import app.ui.binding.VideoPlayerBinding2;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.math.MathKt;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.brinedex.data.models.video.SpeedVideo;
import com.brinedex.misc.extensions.ActivityExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

public final class VideoPlayerActivity extends ToolbarActivity {

    /**
     * Static holder with no members, created once in the static block.
     */
    public static final VideoPlayerCompanion companion;
    private long mediaSetId;
    /**
     * Set to "" by the constructor and by onBaseCreate when the bundle lacks the key, so it is
     * never null.
     */
    private String videoUrl;
    /**
     * Null unless the bundle carried KEY_VIDEO_ID. The boxed Long keeps "absent" apart from 0.
     */
    private Long videoId;
    /**
     * Set by detectUltraHd and passed to nextSpeed when choosing the next speed label.
     */
    private boolean isUltraHd;

    /**
     * Removes the built-in controls, then shrinks the player to a 16:9 height when that fits. For
     * example, a width of 1280 gives 1280 / 1.7777778 = 720; in a container 1920 high, 720 < 1920,
     * so the height becomes 720. When the container is shorter than the computed height, the
     * height is left unchanged.
     */
    private final void adjustVideoSize() {
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            binding.videoPlayer.setVideoControls(null);
            final int containerWidth = binding.videoPlayer.getWidth();
            final int containerHeight = binding.videoPlayer.getHeight();
            // Height the video needs at a 16:9 aspect ratio
            final float expectedHeight = containerWidth / 1.7777778F;
            if (expectedHeight < containerHeight) {
                final VideoView videoView = binding.videoPlayer;
                Intrinsics.checkNotNullExpressionValue(videoView, "vppVideoView");
                ViewExtensionsKt.setHeight(videoView, MathKt.roundToInt(expectedHeight));
            }
        }
    }

    /**
     * Called only from onVideoPrepared, so the controls do nothing until the media is ready.
     */
    private final void bindControls() {
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            final VideoPlayerActivity activity = this;
            binding.details.indicatorView.setOnClickListener(view -> onPlayPauseClicked(activity, binding, view));
            binding.details.imageView.setOnClickListener(view -> onRestartClicked(binding, view));
            binding.details.titleTextView.setOnClickListener(view -> onSpeedClicked(binding, activity, view));
        }
    }

    private static final void onPlayPauseClicked(VideoPlayerActivity activity, VideoPlayerBinding2 binding, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Toggles against the player's actual state rather than a stored flag.
        activity.setPlaying(!binding.videoPlayer.isPlaying());
    }

    private static final void onRestartClicked(VideoPlayerBinding2 binding, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.videoPlayer.seekTo(0L);
    }

    /**
     * The label's current text is the speed state. nextSpeed picks the following speed from that
     * text and isUltraHd, valueBySpeed turns the new label into a playback rate, and the label is
     * updated so the next click starts from it.
     */
    private static final void onSpeedClicked(VideoPlayerBinding2 binding, VideoPlayerActivity activity, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SpeedVideo.Companion speedCompanion = SpeedVideo.Companion;
        SpeedVideo video = speedCompanion.nextSpeed(binding.details.titleTextView.getText().toString(), activity.isUltraHd);
        float valueBySpeed = speedCompanion.valueBySpeed(video.getSpeed());
        binding.videoPlayer.setPlaybackSpeed(valueBySpeed);
        binding.details.titleTextView.setText(video.getSpeed());
    }

    private final void detectUltraHd() {
        // Probes the URL on the calling thread, here the layout callback. Only an exact landscape
        // 3840 by 2160 frame sets the flag; a portrait 2160 by 3840 frame does not.
        final Pair videoResolution = MediaProbe.INSTANCE.getVideoResolution(this.videoUrl);
        // 3840x2160 is 4K UHD
        this.isUltraHd = ((Number) videoResolution.getFirst()).intValue() == 3840 && ((Number) videoResolution.getSecond()).intValue() == 2160;
    }

    /**
     * Runs once the container is laid out. The resolution probe runs first, so isUltraHd is set
     * before any speed click. Playback is set to rate 1.0 with center crop, and setMedia begins
     * the preparation that ends in onVideoPrepared.
     */
    private final void initPlayer() {
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            this.detectUltraHd();
            final VideoPlayerActivity activity = this;
            binding.videoPlayer.setOnPreparedListener(() -> onVideoPrepared(binding, activity));
            binding.videoPlayer.setOnCompletionListener(new VideoPlayerCompletionListener(binding));
            binding.videoPlayer.setPlaybackSpeed(1.0F);
            binding.videoPlayer.setScaleType(ScaleType.CENTER_CROP);
            binding.videoPlayer.setRepeatMode(1);
            binding.videoPlayer.setMedia(Uri.parse(this.videoUrl));
        }
    }

    /**
     * Hides the loading spinner, re-enables the speed label disabled in onCreate, starts playback,
     * and only then attaches the control click handlers.
     */
    private static final void onVideoPrepared(VideoPlayerBinding2 binding, VideoPlayerActivity activity) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        binding.progress.setVisibility(8);
        binding.details.titleTextView.setClickable(true);
        activity.setPlaying(true);
        activity.bindControls();
    }

    /**
     * Changes the indicator icon and the player together, so the icon always matches the last
     * requested state.
     */
    private final void setPlaying(final boolean playing) {
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            if (playing) {
                binding.details.indicatorView.setImageResource(DrawableIds.playingIcon);
                binding.videoPlayer.start();
            }
            else {
                binding.details.indicatorView.setImageResource(DrawableIds.pausedIcon);
                final VideoView videoView = binding.videoPlayer;
                Intrinsics.checkNotNullExpressionValue(videoView, "vppVideoView");
                videoView.pause();
            }
        }
    }

    @Override
    public Function1 getBindingInflater() {
        return VideoPlayerActivityInflater.INSTANCE;
    }

    @Override
    protected void onBaseCreate(final Bundle bundle) {
        // A null bundle leaves the defaults: an id of 0, a URL of "" and no video id.
        if (bundle != null) {
            this.mediaSetId = bundle.getLong("KEY_MEDISET_ID");
            String string = bundle.getString("KEY_VIDEO_URL");
            if (string == null) {
                string = "";
            }
            else {
                Intrinsics.checkNotNull(string);
            }
            this.videoUrl = string;
            if (bundle.containsKey("KEY_VIDEO_ID")) {
                videoId = bundle.getLong("KEY_VIDEO_ID");
            }
        }
    }

    @Override
    public void onBackPressed() {
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            // Listeners are cleared first, so neither the prepared nor the completion callback can
            // start or seek the player after release.
            binding.videoPlayer.setOnPreparedListener(null);
            binding.videoPlayer.setOnCompletionListener(null);
            binding.videoPlayer.stop();
            binding.videoPlayer.release();
        }
        // The superclass runs last, after the player has been released.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final VideoPlayerBinding2 binding = (VideoPlayerBinding2) getBinding();
        if (binding != null) {
            // Sizing and playback start once the container has been laid out
            final class LayoutReadyCallback extends Lambda implements Function0 {
                LayoutReadyCallback() {
                    super(0);
                }

                public final void onLayoutReady() {
                    adjustVideoSize();
                    // Stays disabled until onVideoPrepared re-enables it, so speed changes always
                    // act on a prepared player.
                    binding.details.titleTextView.setClickable(false);
                    initPlayer();
                    View backButton = binding.action;
                    VideoPlayerActivity activity = VideoPlayerActivity.this;
                    backButton.setOnClickListener(view -> activity.onBackPressed());
                }

                @Override
                public Object invoke() {
                    onLayoutReady();
                    return Unit.INSTANCE;
                }
            }
            // doOnLayout defers the work until the container has a measured width and height,
            // which adjustVideoSize reads.
            ViewExtensionsKt.doOnLayout(binding.video, new LayoutReadyCallback());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the status bar again on every resume.
        ActivityExtensionsKt.hideStatusBar(this);
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
    }

    public VideoPlayerActivity() {
        this.videoUrl = "";
    }

    static {
        companion = new VideoPlayerCompanion(null);
    }

    public static final class VideoPlayerCompanion {
        public VideoPlayerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        private VideoPlayerCompanion() {
        }
    }
}
