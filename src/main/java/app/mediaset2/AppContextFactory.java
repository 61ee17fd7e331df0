/*
 * Provider that builds a new NetworkBinder from a Context taken from the wrapped provider on each
 * get call; create and newInstance are static shortcuts for the same construction.
 */
package app.mediaset2;

import android.content.Context;
import javax.inject.Provider;

public final class AppContextFactory implements Provider {
    private final Provider contextProvider;

    public AppContextFactory(Provider context) {
        contextProvider = context;
    }

    @Override
    public NetworkBinder get() {
        return newInstance((Context) contextProvider.get());
    }

    public static AppContextFactory create(Provider context) {
        return new AppContextFactory(context);
    }

    public static NetworkBinder newInstance(Context context) {
        return new NetworkBinder(context);
    }
}
