/*
 * Supplies ConfigChangeDispatcher objects for dependency injection; create and get both construct
 * a new dispatcher on every call, while the factory itself is one lazily created instance.
 */
package app.mediaset;

import javax.inject.Provider;

public final class ConfigChangeDispatcherFactory implements Provider {

    // Holds the single factory instance, created on first access.
    private abstract static class InstanceHolder {
        /**
         * The holder class is loaded only on the first getInstance call, which is when this
         * instance is built.
         */
        private static final ConfigChangeDispatcherFactory INSTANCE = new ConfigChangeDispatcherFactory();
    }

    public static ConfigChangeDispatcherFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ConfigChangeDispatcher create() {
        return new ConfigChangeDispatcher();
    }

    @Override
    public ConfigChangeDispatcher get() {
        return create();
    }
}
