/*
 * Injects a VideoProductCameraComponent, a VideoProductPresenter and an InstanceNavigator into a
 * VideoProductCameraActivity's public fields, one static setter each, with no checks.
 */
package app.base;

import app.navigation.InstanceNavigator;

import app.view.contract.VideoProductPresenter;

import com.brinedex.ui.activities.VideoProductCameraActivity;

import app.di.VideoProductCameraComponent;

public abstract class VideoProductCameraActivityInjector {
    /**
     * component keeps the VideoProductCameraComponent instance, not the ActivityComponent that
     * other injectors here use.
     */
    public static void setComponent(VideoProductCameraActivity videoProductCameraActivity, VideoProductCameraComponent activityComponent2) {
        videoProductCameraActivity.component = activityComponent2;
    }

    public static void setPresenter(VideoProductCameraActivity videoProductCameraActivity, VideoProductPresenter videoProductPresenter) {
        videoProductCameraActivity.presenter = videoProductPresenter;
    }

    /**
     * videoProductNavigator holds an InstanceNavigator from app.navigation.
     */
    public static void setVideoProductNavigator(VideoProductCameraActivity videoProductCameraActivity, InstanceNavigator instanceNavigator) {
        videoProductCameraActivity.videoProductNavigator = instanceNavigator;
    }
}
