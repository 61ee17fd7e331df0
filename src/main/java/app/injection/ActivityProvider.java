package app.injection;

import E9.a_2;

import android.app.Activity;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link Activity}.
 */
public final class ActivityProvider implements a_2 {

    /**
     * Any ActivityModule subclass works, since getActivity is final there.
     */
    private final ActivityModule module;

    public ActivityProvider(final ActivityModule module) {
        this.module = module;
    }

    public static ActivityProvider create(final ActivityModule module) {
        return new ActivityProvider(module);
    }

    public static Activity provide(final ActivityModule module) {
        // Yields the same activity instance on every call.
        return (Activity) b_2.c(module.getActivity());
    }

    @Override
    public Activity get() {
        return provide(module);
    }
}
