package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.MediaSetNavigator;

import app.res.ResourceIds;

import app.camera.Camera360Router;

import app.view.contract.Camera360RouterBase;

/**
 * Binds the router and builds MediaSetNavigator instances over this activity.
 */
public final class Camera360Module extends ActivityModule {

    private final AppCompatActivity activity;

    public Camera360Module(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    public final Camera360RouterBase providePresenter(final Camera360Router presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }

    /**
     * A new navigator on every call, tied to ResourceIds.mediaSetContainer. Callers wanting one
     * shared instance must keep it.
     */
    public final MediaSetNavigator provideView() {
        return new MediaSetNavigator(activity, ResourceIds.mediaSetContainer);
    }
}
