package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.VideoProductDetailPresenter;

import app.navigation.InstanceNavigator;

import app.res.ResourceIds;

import app.view.contract.VideoProductPresenter;

/**
 * Binds the product presenter and builds InstanceNavigator instances over this activity.
 */
public final class VideoProductDetailModule extends ActivityModule {

    private final AppCompatActivity activity;

    public VideoProductDetailModule(final AppCompatActivity activity) {
        super(activity);
        m_2.g(activity, "activity");
        this.activity = activity;
    }

    public final VideoProductPresenter providePresenter(final VideoProductDetailPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }

    /**
     * A new navigator on every call, tied to ResourceIds.instanceContainer. Callers wanting one
     * must keep it.
     */
    public final InstanceNavigator provideView() {
        return new InstanceNavigator(activity, ResourceIds.instanceContainer);
    }
}
