package com.brinedex.ui.activities;

import app.ffmpeg.MediaProbe;
import app.res.DrawableIds;
import databinding.VideoPlayerPreviewBinding;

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

/**
 * Looping player for one video URL taken from the creation bundle. The header controls are bound
 * only after the video is prepared.
 */
public final class VideoPlayerActivity extends ToolbarActivity {

    public static final VideoPlayerCompanion companion;
    private long mediaSetId;
    private String videoUrl;
    private Long videoId;
    private boolean isUltraHd;

    private final void adjustVideoSize() {
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            // Removes the view's own controls; the header buttons drive playback instead.
            binding.vppVideoView.setVideoControls(null);
            final int containerWidth = binding.vppVideoView.getWidth();
            final int containerHeight = binding.vppVideoView.getHeight();
            // Height the video needs at a 16:9 aspect ratio
            final float expectedHeight = containerWidth / 1.7777778F;
            // Only ever shrinks the view. Example: a 1080 x 1920 container expects 607.5, so the
            // height is reduced. A 1920 x 1080 container expects 1080, which is not less, so
            // nothing changes.
            if (expectedHeight < containerHeight) {
                final VideoView videoView = binding.vppVideoView;
                Intrinsics.checkNotNullExpressionValue(videoView, "vppVideoView");
                ViewExtensionsKt.setHeight(videoView, MathKt.roundToInt(expectedHeight));
            }
        }
    }

    private final void bindControls() {
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            final VideoPlayerActivity activity = this;
            binding.header.playPauseButton.setOnClickListener(view -> onPlayPauseClicked(activity, binding, view));
            binding.header.restartButton.setOnClickListener(view -> onRestartClicked(binding, view));
            binding.header.speedButton.setOnClickListener(view -> onSpeedClicked(binding, activity, view));
        }
    }

    private static final void onPlayPauseClicked(VideoPlayerActivity activity, VideoPlayerPreviewBinding binding, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        activity.setPlaying(!binding.vppVideoView.isPlaying());
    }

    private static final void onRestartClicked(VideoPlayerPreviewBinding binding, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.vppVideoView.seekTo(0L);
    }

    private static final void onSpeedClicked(VideoPlayerPreviewBinding binding, VideoPlayerActivity activity, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SpeedVideo.Companion speedCompanion = SpeedVideo.Companion;
        // The current speed is read from the button label, so the label is the only record of it
        // and must keep the text nextSpeed expects.
        SpeedVideo video = speedCompanion.nextSpeed(binding.header.speedButton.getText().toString(), activity.isUltraHd);
        float valueBySpeed = speedCompanion.valueBySpeed(video.getSpeed());
        binding.vppVideoView.setPlaybackSpeed(valueBySpeed);
        binding.header.speedButton.setText(video.getSpeed());
    }

    private final void detectUltraHd() {
        final Pair videoResolution = MediaProbe.INSTANCE.getVideoResolution(this.videoUrl);
        // 3840x2160 is 4K UHD
        this.isUltraHd = ((Number) videoResolution.getFirst()).intValue() == 3840 && ((Number) videoResolution.getSecond()).intValue() == 2160;
    }

    private final void initPlayer() {
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            // Runs before the media is set, on the URL read in onBaseCreate.
            this.detectUltraHd();
            final VideoPlayerActivity activity = this;
            binding.vppVideoView.setOnPreparedListener(() -> onVideoPrepared(binding, activity));
            binding.vppVideoView.setOnCompletionListener(new VideoPlayerCompletionListener(binding));
            binding.vppVideoView.setPlaybackSpeed(1.0F);
            binding.vppVideoView.setScaleType(ScaleType.CENTER_CROP);
            binding.vppVideoView.setRepeatMode(1);
            binding.vppVideoView.setMedia(Uri.parse(this.videoUrl));
        }
    }

    private static final void onVideoPrepared(VideoPlayerPreviewBinding binding, VideoPlayerActivity activity) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        binding.loadingView.setVisibility(8);
        // Disabled in onLayoutReady and enabled only here, once playback can take a speed change.
        binding.header.speedButton.setClickable(true);
        activity.setPlaying(true);
        // Controls are bound only after preparation, so earlier taps on them do nothing.
        activity.bindControls();
    }

    private final void setPlaying(final boolean playing) {
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            if (playing) {
                binding.header.playPauseButton.setImageResource(DrawableIds.playingIcon);
                binding.vppVideoView.start();
            }
            else {
                binding.header.playPauseButton.setImageResource(DrawableIds.pausedIcon);
                final VideoView videoView = binding.vppVideoView;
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
        // With a null bundle the defaults remain: an empty URL and a null videoId.
        if (bundle != null) {
            // Keys must match exactly what the launching code puts in.
            this.mediaSetId = bundle.getLong("KEY_MEDISET_ID");
            String string = bundle.getString("KEY_VIDEO_URL");
            if (string == null) {
                // A missing URL falls back to "", the same value the constructor sets.
                string = "";
            }
            else {
                Intrinsics.checkNotNull(string);
            }
            this.videoUrl = string;
            // videoId stays null when the key is absent, which keeps "absent" distinct from 0.
            if (bundle.containsKey("KEY_VIDEO_ID")) {
                videoId = bundle.getLong("KEY_VIDEO_ID");
            }
        }
    }

    @Override
    public void onBackPressed() {
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            // Listeners are cleared first so no prepare or completion callback reaches the view
            // during teardown.
            binding.vppVideoView.setOnPreparedListener(null);
            binding.vppVideoView.setOnCompletionListener(null);
            binding.vppVideoView.stop();
            binding.vppVideoView.release();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final VideoPlayerPreviewBinding binding = (VideoPlayerPreviewBinding) getBinding();
        if (binding != null) {
            // Sizing and playback start once the container has been laid out
            final class LayoutReadyCallback extends Lambda implements Function0 {
                LayoutReadyCallback() {
                    super(0);
                }

                public final void onLayoutReady() {
                    adjustVideoSize();
                    binding.header.speedButton.setClickable(false);
                    initPlayer();
                    View backButton = binding.backButton;
                    VideoPlayerActivity activity = VideoPlayerActivity.this;
                    backButton.setOnClickListener(view -> activity.onBackPressed());
                }

                @Override
                public Object invoke() {
                    onLayoutReady();
                    return Unit.INSTANCE;
                }
            }
            // Deferred until layout because adjustVideoSize reads the view's width and height,
            // which are 0 before layout.
            ViewExtensionsKt.doOnLayout(binding.container, new LayoutReadyCallback());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once at create.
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
