package app.navigation;

/**
 * get and create return a new registry on every call, so listeners added to one are never seen by
 * another.
 */
public final class CallbackRegistryProvider implements E9.a_2<CallbackRegistry> {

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

    /**
     * The one provider instance is built when getInstance first runs.
     */
    private static abstract class Holder {

        private static final CallbackRegistryProvider INSTANCE = new CallbackRegistryProvider();

        static CallbackRegistryProvider getInstance() {
            return INSTANCE;
        }

    }

}
