/*
 * Provider whose own instance is a lazily created singleton, while get() and createRegistry return
 * a new ListenerRegistry on every call, so consumers do not share a registry through it.
 */
package app.camera10;

import javax.inject.Provider;

public final class ListenerRegistryFactory implements Provider {

    // Holds the shared instance, created on first access.
    private abstract static class Holder {
        /**
         * Initialised when Holder is first loaded, which the JVM does once and thread-safely.
         */
        private static final ListenerRegistryFactory INSTANCE = new ListenerRegistryFactory();

        static ListenerRegistryFactory instance() {
            return INSTANCE;
        }
    }

    @Override
    public ListenerRegistry get() {
        return createRegistry();
    }

    public static ListenerRegistryFactory getInstance() {
        return Holder.instance();
    }

    public static ListenerRegistry createRegistry() {
        return new ListenerRegistry();
    }
}
