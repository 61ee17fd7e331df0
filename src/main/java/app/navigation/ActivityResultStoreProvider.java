/*
 * Provider for ActivityResultStore. The provider object is one lazily created instance held in
 * Holder, while get and create both construct a new store on every call.
 */
package app.navigation;

import javax.inject.Provider;

public final class ActivityResultStoreProvider implements Provider<ActivityResultStore> {

    public static ActivityResultStoreProvider getInstance() {
        return Holder.getInstance();
    }

    @Override
    public ActivityResultStore get() {
        return create();
    }

    public static ActivityResultStore create() {
        return new ActivityResultStore();
    }

    /**
     * The JVM initializes Holder once, on first use.
     */
    private static abstract class Holder {

        private static final ActivityResultStoreProvider INSTANCE = new ActivityResultStoreProvider();

        static ActivityResultStoreProvider getInstance() {
            return INSTANCE;
        }

    }

}
