/*
 * Provider for CallbackRegistry, reached through one lazily created instance in Holder. get and
 * create build a new registry on each call rather than caching one.
 */
package app.navigation;

import javax.inject.Provider;

public final class CallbackRegistryProvider implements Provider<CallbackRegistry> {

    public static CallbackRegistryProvider getInstance() {
        return Holder.getInstance();
    }

    @Override
    public CallbackRegistry get() {
        return create();
    }

    public static CallbackRegistry create() {
        return new CallbackRegistry();
    }

    private static abstract class Holder {

        private static final CallbackRegistryProvider INSTANCE = new CallbackRegistryProvider();

        static CallbackRegistryProvider getInstance() {
            return INSTANCE;
        }

    }

}
