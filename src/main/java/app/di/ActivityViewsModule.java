/*
 * Provides screen-bound views and helpers to the activity-level Dagger graphs, each built over the
 * Activity those graphs bind. Two providers cast that Activity to AppCompatActivity and delegate
 * to TabNavigationModule and Camera360Module, creating those modules on every call rather than
 * listing them in the graph. The others construct their type directly. No provider is scoped, so
 * each injection gets its own instance.
 */
package app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.injection.Camera360Module;
import app.injection.TabNavigationModule;
import app.input.KeyboardHelper;
import app.mediaset2.ProductListManager;
import app.navigation.MediaSetNavigator;
import app.navigation.TabFragmentSwitcher;
import app.player.CameraRotationWheel;
import app.player.CountdownPresenter;
import app.player.GuideVideoController;
import app.player.ProductFilterBar;
import app.player.SearchBarController;
import app.player.VideoPlayerView;
import app.sensor.OrientationSensor;
import dialogs.DialogManager;

import dagger.Module;
import dagger.Provides;

/**
 * The views and helpers that work on the screen itself, built over the activity the
 * ActivityModule holds (not the application context).
 */
@Module
public final class ActivityViewsModule {

    /**
     * Every provider is static, so Dagger never needs an instance, and the private constructor
     * keeps one from being made.
     */
    private ActivityViewsModule() {
    }

    @Provides
    static TabFragmentSwitcher tabFragmentSwitcher(Activity activity) {
        // The cast throws ClassCastException if the graph's Activity is not an AppCompatActivity;
        // the same holds for mediaSetNavigator.
        return new TabNavigationModule((AppCompatActivity) activity).provideTabFragmentSwitcher();
    }

    @Provides
    static MediaSetNavigator mediaSetNavigator(Activity activity) {
        return new Camera360Module((AppCompatActivity) activity).provideView();
    }

    @Provides
    static CameraRotationWheel cameraRotationWheel(Activity activity, OrientationSensor rotationProvider) {
        return new CameraRotationWheel(activity, rotationProvider);
    }

    @Provides
    static ProductFilterBar productFilterBar(Activity activity, ProductListManager productsManager) {
        return new ProductFilterBar(activity, productsManager);
    }

    @Provides
    static SearchBarController searchBarController(Activity activity, KeyboardHelper keyboardUtils, DialogManager dialogHelper) {
        return new SearchBarController(activity, keyboardUtils, dialogHelper);
    }

    @Provides
    static VideoPlayerView videoPlayerView(Activity activity) {
        return new VideoPlayerView(activity);
    }

    @Provides
    static CountdownPresenter countdownPresenter(Activity activity) {
        return new CountdownPresenter(activity);
    }

    @Provides
    static GuideVideoController guideVideoController(Activity activity) {
        return new GuideVideoController(activity);
    }
}
