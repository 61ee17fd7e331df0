package app.injection;

import R9.m_2;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.PhotoEditPresenter;

import app.view.contract.ProductsBasePresenter;

/**
 * Binds PhotoEditPresenter to ProductsBasePresenter. Only ActivityModule keeps the activity.
 */
public final class PhotoEditModule extends ActivityModule {

    public PhotoEditModule(final AppCompatActivity activity) {
        super(activity);
    }

    public final ProductsBasePresenter providePresenter(final PhotoEditPresenter presenter) {
        m_2.g(presenter, "presenter");
        return presenter;
    }
}
