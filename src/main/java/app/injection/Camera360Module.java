/*
 * Binds Camera360RouterBase to Camera360Router and builds a MediaSetNavigator for this activity,
 * tied to the ResourceIds.mediaSetContainer id.
 */
package app.injection;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.MediaSetNavigator;

import app.res.ResourceIds;

import app.camera.Camera360Router;

import app.view.contract.Camera360RouterBase;
import dagger.Module;
import dagger.Provides;

@Module
public final class Camera360Module extends ActivityModule {

    /**
     * A separate copy is kept because ActivityModule's field is private, and provideView needs the
     * activity.
     */
    private final AppCompatActivity activity;

    public Camera360Module(final AppCompatActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Provides
    public final Camera360RouterBase providePresenter(final Camera360Router presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }

    @Provides
    public final MediaSetNavigator provideView() {
        // A fresh navigator is built on each call; nothing here caches it, so a caller that wants
        // one navigator must keep its own.
        return new MediaSetNavigator(activity, ResourceIds.mediaSetContainer);
    }
}
