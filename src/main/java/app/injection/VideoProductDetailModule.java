/*
 * Binds VideoProductPresenter to VideoProductDetailPresenter and builds an InstanceNavigator for
 * this activity, tied to ResourceIds.details_fragment_container.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoProductDetailPresenter;

import app.navigation.InstanceNavigator;

import app.res.ResourceIds;

import app.view.contract.VideoProductPresenter;
import dagger.Module;
import dagger.Provides;

@Module
public final class VideoProductDetailModule extends ActivityModule {

    /**
     * Kept because ActivityModule's field is private and provideView needs the activity.
     */
    private final AppCompatActivity activity;

    public VideoProductDetailModule(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final VideoProductPresenter providePresenter(final VideoProductDetailPresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // The given presenter passes through unchanged, only widened to VideoProductPresenter; a
        // null argument throws first.
        return presenter;
    }

    /**
     * A new navigator on every call, tied to ResourceIds.details_fragment_container. Callers wanting one
     * must keep it.
     */
    @Provides
    public final InstanceNavigator provideView() {
        return new InstanceNavigator(activity, ResourceIds.details_fragment_container);
    }
}
