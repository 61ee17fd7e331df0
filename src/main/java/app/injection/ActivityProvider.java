/*
 * Hands out the activity held by an ActivityModule on each request, asking the module afresh every
 * time and failing rather than returning null.
 */
package app.injection;

import javax.inject.Provider;

import android.app.Activity;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link Activity}.
 */
public final class ActivityProvider implements Provider {

    private final ActivityModule module;

    public ActivityProvider(final ActivityModule module) {
        this.module = module;
    }

    public static ActivityProvider create(final ActivityModule module) {
        return new ActivityProvider(module);
    }

    public static Activity provide(final ActivityModule module) {
        // checkNotNullFromProvides throws a NullPointerException if getActivity returns null; the
        // cast only narrows the Object it returns back to Activity.
        return (Activity) Preconditions.checkNotNullFromProvides(module.getActivity());
    }

    @Override
    public Activity get() {
        return provide(module);
    }
}
