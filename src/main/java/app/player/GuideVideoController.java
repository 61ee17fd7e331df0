/*
 * Shows a guide either as a still image or as a video in an ExoMedia VideoView, inside a layout
 * that attachTo inflates into a container. attachTo must come first: until it runs, every view
 * field is null and the other methods do nothing. showGuide sizes the layout and loads the path
 * into the image or the video. The prepared and completion listeners then update shared flags that
 * play, playFromStart and the isPrepared, isCompleted and isStopped getters read. release detaches
 * those listeners and frees the player.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.devbrackets.android.exomedia.core.audio.MediaItem;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.brinedex.data.models.video.SpeedVideo;
import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ImageExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.text.StringsKt;

import kotlin.math.MathKt;

import java.util.List;
import java.util.Set;

public final class GuideVideoController {
    public static final Companion Companion = new Companion(null);
    /**
     * Lowercase extensions compared by exact match, so "MP4" counts as unsupported.
     */
    private final Set videoExtensions;
    private final Context context;
    /**
     * Set once the video reports that it is prepared; isPrepared returns it.
     */
    private boolean completed;
    /**
     * Set when playback reaches its end and cleared by playFromStart. isCompleted returns it, and
     * it makes playFromStart(true) use restart().
     */
    private boolean completedFlag;
    private ImageView imageView;
    private RelativeLayout guideLayout;
    private ProgressBar progressBar;
    /**
     * Read by the completion listener: only while this is true does a finished video start again
     * and call the listener.
     */
    private boolean stopped;
    private boolean useImage;
    /**
     * When true, the prepared callback starts playback by itself.
     */
    private boolean autoPlay;
    private VideoView videoView;

    public GuideVideoController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.videoExtensions = SetsKt.setOf(new String[]{"mpeg", "avi", "mp4", "mov"});
    }

    public static final VideoView getVideoView(GuideVideoController controller) {
        return controller.videoView;
    }

    public static final void setCompleted(GuideVideoController controller, boolean completed) {
        controller.completedFlag = completed;
    }

    public final void showGuide(float availableWidth, float availableHeight, int sideGap, String guideVideoPath) {
        Intrinsics.checkNotNullParameter(guideVideoPath, "guideVideoPath");
        RelativeLayout relativeLayout = this.guideLayout;
        if (relativeLayout != null) {
            // Width is always applied, but height only when availableHeight is below sideGap. So
            // 300.4 against 400 sets a height of 300, while 500 leaves the layout's own height.
            ViewExtensionsKt.setWidth(relativeLayout, MathKt.roundToInt(availableWidth));
            if (availableHeight < sideGap) {
                ViewExtensionsKt.setHeight(relativeLayout, MathKt.roundToInt(availableHeight));
            }
            // Nothing is loaded when attachTo has not run, because guideLayout is then null.
            loadGuide(guideVideoPath);
        }
    }

    private final void loadGuide(String guideVideoPath) {
        // An empty path leaves the image or the video unchanged.
        if (guideVideoPath.length() == 0) {
            return;
        }
        if (this.useImage) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                ImageExtensionsKt.loadRequest(imageView, guideVideoPath);
                return;
            }
            return;
        }
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Center crop fills the view and trims whichever edges overflow, keeping the aspect
            // ratio.
            videoView.setScaleType(com.devbrackets.android.exomedia.core.video.scale.ScaleType.CENTER_CROP);
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setMedia(Uri.parse(guideVideoPath));
        }
    }

    public final void setSpeed(SpeedVideo speed) {
        Intrinsics.checkNotNullParameter(speed, "speed");
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // The speed object's value is converted through SpeedVideo's valueBySpeed before it is
            // handed to the player.
            videoView.setPlaybackSpeed(SpeedVideo.Companion.valueBySpeed(speed.getSpeed()));
        }
    }

    public final void release() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Listeners are detached before stop and release so that no later prepare or
            // completion callback reaches this controller.
            videoView.setOnPreparedListener(null);
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setOnCompletionListener(null);
        }
        VideoView videoView3 = this.videoView;
        if (videoView3 != null) {
            videoView3.stop();
        }
        VideoView videoView4 = this.videoView;
        if (videoView4 != null) {
            videoView4.release();
        }
    }

    public final boolean isCompleted() {
        return this.completedFlag;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final boolean isPrepared() {
        return this.completed;
    }

    private static final void onPrepared(GuideVideoController guide, Function0 listener) {
        Intrinsics.checkNotNullParameter(guide, "this$0");
        // Hides the loading indicator and marks the video as prepared even without autoPlay. The
        // listener is called only when autoPlay starts playback here.
        ProgressBar progressBar = guide.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        guide.completed = true;
        if (guide.autoPlay) {
            VideoView videoView = guide.videoView;
            if (videoView != null && !videoView.isPlaying()) {
                guide.play();
                if (listener != null) {
                    listener.invoke();
                }
            }
        }
    }

    public final int getAvailableWidth() {
        // Built from the screen height minus the start and end insets; for example, 1080 with two
        // 48 px insets gives 984.
        return ContextExtensionsKt.getScreenHeight(this.context) - this.context.getResources().getDimensionPixelSize(ColorIds.guideInsetStart) - this.context.getResources().getDimensionPixelSize(ColorIds.guideInsetEnd);
    }

    public final void attachTo(ViewGroup container, boolean useImage) {
        Intrinsics.checkNotNullParameter(container, "container");
        View view = ContextExtensionsKt.inflateView(this.context, LayoutIds.guideVideoLayout, container);
        container.addView(view);
        this.guideLayout = (RelativeLayout) view.findViewById(ResourceIds.guideVideoContainer);
        this.useImage = useImage;
        this.videoView = (VideoView) view.findViewById(ResourceIds.guideVideoView);
        if (this.videoView != null) {
            // Passing null removes the player's built-in controls.
            this.videoView.setVideoControls(null);
        }
        this.imageView = (ImageView) view.findViewById(ResourceIds.guideImageView);
        // In image mode the method returns before looking up the progress bar. So progressBar is
        // only set in video mode, and otherwise onPrepared has nothing to hide.
        if (useImage) {
            if (this.videoView != null) {
                this.videoView.setVisibility(8);
            }
            ImageView imageView = this.imageView;
            if (imageView != null) {
                imageView.setVisibility(0);
                return;
            }
            return;
        }
        if (this.videoView != null) {
            this.videoView.setVisibility(0);
        }
        ImageView imageView2 = this.imageView;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
        this.progressBar = (ProgressBar) view.findViewById(ResourceIds.guideProgressBar);
    }

    // True when the file extension is not one of the supported video formats.
    public final boolean isUnsupportedFormat(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Splits on "." and takes the last part. "clip.mp4" gives "mp4" and is supported. A path
        // with no dot yields the whole path, and "clip.mp4?x=1" yields "mp4?x=1"; both are
        // unsupported.
        List parts = StringsKt.split(path, new String[]{"."}, false, 0);
        return !this.videoExtensions.contains(CollectionsKt.last(parts));
    }

    public final void restartVideo() {
        VideoView videoView = this.videoView;
        // Pauses playback, but only when a media item is set and its URI is not Uri.EMPTY. The
        // same guard protects play and playFromStart.
        MediaItem mediaItem = videoView != null ? videoView.getMediaItem() : null;
        Uri uri = mediaItem != null ? mediaItem.getUri() : null;
        if (uri != null) {
            VideoView videoView2 = this.videoView;
            MediaItem mediaItem2 = videoView2 != null ? videoView2.getMediaItem() : null;
            Uri uri2 = mediaItem2 != null ? mediaItem2.getUri() : null;
            if (!Intrinsics.areEqual(uri2, Uri.EMPTY)) {
                VideoView videoView3 = this.videoView;
                if (videoView3 != null) {
                    videoView3.pause();
                }
            }
        }
    }

    public final void play() {
        VideoView videoView = this.videoView;
        MediaItem mediaItem = videoView != null ? videoView.getMediaItem() : null;
        Uri uri = mediaItem != null ? mediaItem.getUri() : null;
        if (uri != null) {
            VideoView videoView2 = this.videoView;
            MediaItem mediaItem2 = videoView2 != null ? videoView2.getMediaItem() : null;
            Uri uri2 = mediaItem2 != null ? mediaItem2.getUri() : null;
            if (!Intrinsics.areEqual(uri2, Uri.EMPTY)) {
                VideoView videoView3 = this.videoView;
                if (videoView3 != null) {
                    videoView3.start();
                }
            }
        }
    }

    public static void playFromStart$default(GuideVideoController controller, boolean restart, int mask, Object marker) {
        // Bit 1 of the mask supplies the default restart value of false.
        if ((mask & 1) != 0) {
            restart = false;
        }
        controller.playFromStart(restart);
    }

    public final void playFromStart(boolean restart) {
        VideoView videoView = this.videoView;
        MediaItem mediaItem = videoView != null ? videoView.getMediaItem() : null;
        Uri uri = mediaItem != null ? mediaItem.getUri() : null;
        if (uri != null) {
            VideoView videoView2 = this.videoView;
            MediaItem mediaItem2 = videoView2 != null ? videoView2.getMediaItem() : null;
            Uri uri2 = mediaItem2 != null ? mediaItem2.getUri() : null;
            if (!Intrinsics.areEqual(uri2, Uri.EMPTY)) {
                // restart false, or a video that has already completed, goes through the player's
                // restart(). restart true on an unfinished video seeks to 0 and starts instead.
                if (!restart || this.completedFlag) {
                    VideoView videoView3 = this.videoView;
                    if (videoView3 != null) {
                        videoView3.restart();
                    }
                } else {
                    VideoView videoView4 = this.videoView;
                    if (videoView4 != null) {
                        videoView4.seekTo(0L);
                    }
                    VideoView videoView5 = this.videoView;
                    if (videoView5 != null) {
                        videoView5.start();
                    }
                }
                // Both flags are cleared only when a playable URI was present; otherwise the call
                // leaves them as they were.
                this.completedFlag = false;
                this.stopped = false;
            }
        }
    }

    public final void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setPlaybackCompleteListener(final Function0 listener) {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // The prepared callback routes to onPrepared with the same listener that the
            // completion path uses.
            videoView.setOnPreparedListener(() -> onPrepared(this, listener));
        }
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.setOnCompletionListener(new com.devbrackets.android.exomedia.listener.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // On completion the video is paused and marked completed. Only if stopped is
                    // true and the video is not playing does it start over via
                    // playFromStart(false) and call the listener. Because playFromStart clears
                    // stopped, a later completion repeats this only after setStopped(true) is
                    // called again.
                    GuideVideoController.this.restartVideo();
                    GuideVideoController.setCompleted(GuideVideoController.this, true);
                    if (GuideVideoController.this.isStopped()) {
                        VideoView videoView3 = GuideVideoController.getVideoView(GuideVideoController.this);
                        if (videoView3 != null && !videoView3.isPlaying()) {
                            GuideVideoController.playFromStart$default(GuideVideoController.this, false, 1, null);
                            Function0 callback = listener;
                            if (callback != null) {
                                callback.invoke();
                            }
                        }
                    }
                }
            });
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
