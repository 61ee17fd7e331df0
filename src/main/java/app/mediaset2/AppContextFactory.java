package app.mediaset2;

import android.content.Context;

/**
 * Each get() builds a new NetworkBinder from whatever context the provider returns at that moment.
 */
public final class AppContextFactory implements E9.a_2 {
    private final E9.a_2 contextProvider;

    public AppContextFactory(E9.a_2 context) {
        contextProvider = context;
    }

    @Override
    public NetworkBinder get() {
        return newInstance((Context) contextProvider.get());
    }

    public static AppContextFactory create(E9.a_2 context) {
        return new AppContextFactory(context);
    }

    public static NetworkBinder newInstance(Context context) {
        return new NetworkBinder(context);
    }
}
