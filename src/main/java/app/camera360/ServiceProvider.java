/*
 * Provider that builds a new MediaSet360Manager on every get() call. It pulls each of the four
 * dependencies from its own provider at that moment and casts it, so a provider that yields the
 * wrong type fails with ClassCastException.
 */
package app.camera360;

import javax.inject.Provider;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.RemoteConfigManager;
import app.network.MediaSetApi;

public final class ServiceProvider implements Provider {
    /**
     * get() casts the values of serviceProvider, utilsProvider, storeProvider and errorProvider to
     * MediaSetApi, MediaFileManager, RemoteConfigManager and LoggerUtils, in that order.
     */
    private final Provider serviceProvider;
    private final Provider utilsProvider;
    private final Provider storeProvider;
    private final Provider errorProvider;

    public ServiceProvider(Provider serviceProvider, Provider utilsProvider, Provider storeProvider, Provider errorProvider) {
        this.serviceProvider = serviceProvider;
        this.utilsProvider = utilsProvider;
        this.storeProvider = storeProvider;
        this.errorProvider = errorProvider;
    }

    public static ServiceProvider create(Provider serviceProvider, Provider utilsProvider, Provider storeProvider, Provider errorProvider) {
        return new ServiceProvider(serviceProvider, utilsProvider, storeProvider, errorProvider);
    }

    /**
     * Builds the manager from dependencies that are already resolved; get() calls it after
     * resolving them.
     */
    public static MediaSet360Manager createInstance(MediaSetApi mediaSetApi, MediaFileManager mediaFileManager, RemoteConfigManager remoteConfigManager, LoggerUtils loggerUtils) {
        return new MediaSet360Manager(mediaSetApi, mediaFileManager, remoteConfigManager, loggerUtils);
    }

    @Override
    public MediaSet360Manager get() {
        return createInstance((MediaSetApi) this.serviceProvider.get(), (MediaFileManager) this.utilsProvider.get(), (RemoteConfigManager) this.storeProvider.get(), (LoggerUtils) this.errorProvider.get());
    }
}
