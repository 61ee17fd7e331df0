/*
 * Sets three public fields of a VideoCameraActivity from static setters that each overwrite one
 * value with no argument checks.
 */
package app.base;

import com.brinedex.ui.activities.VideoCameraActivity;

import app.player.VideoPlayerView;
import app.player.CountdownPresenter;

import dialogs.DialogManager;

public abstract class VideoCameraActivityInjector {
    public static void setDialogHelper(VideoCameraActivity videoCameraActivity, DialogManager dialogManager) {
        videoCameraActivity.dialogHelper = dialogManager;
    }

    /**
     * movingDirectionComponent holds a CountdownPresenter.
     */
    public static void setMovingDirectionComponent(VideoCameraActivity videoCameraActivity, CountdownPresenter countdownPresenter) {
        videoCameraActivity.movingDirectionComponent = countdownPresenter;
    }

    /**
     * videoCameraGuideComponent holds a VideoPlayerView.
     */
    public static void setVideoCameraGuideComponent(VideoCameraActivity videoCameraActivity, VideoPlayerView videoPlayerView) {
        videoCameraActivity.videoCameraGuideComponent = videoPlayerView;
    }
}
