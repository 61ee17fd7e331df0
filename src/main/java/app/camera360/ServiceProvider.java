package app.camera360;

import E9.a_2;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.RemoteConfigManager;
import app.network.MediaSetApi;

/**
 * Supplies MediaSet360Manager. get() builds a new manager on every call and reads each dependency
 * from its provider at that moment.
 */
public final class ServiceProvider implements a_2 {
    private final a_2 serviceProvider;
    private final a_2 utilsProvider;
    private final a_2 storeProvider;
    private final a_2 errorProvider;

    public ServiceProvider(a_2 serviceProvider, a_2 utilsProvider, a_2 storeProvider, a_2 errorProvider) {
        this.serviceProvider = serviceProvider;
        this.utilsProvider = utilsProvider;
        this.storeProvider = storeProvider;
        this.errorProvider = errorProvider;
    }

    public static ServiceProvider create(a_2 serviceProvider, a_2 utilsProvider, a_2 storeProvider, a_2 errorProvider) {
        return new ServiceProvider(serviceProvider, utilsProvider, storeProvider, errorProvider);
    }

    public static MediaSet360Manager createInstance(MediaSetApi mediaSetApi, MediaFileManager mediaFileManager, RemoteConfigManager remoteConfigManager, LoggerUtils loggerUtils) {
        return new MediaSet360Manager(mediaSetApi, mediaFileManager, remoteConfigManager, loggerUtils);
    }

    @Override
    public MediaSet360Manager get() {
        // The casts expect the four providers to yield, in constructor order, MediaSetApi,
        // MediaFileManager, RemoteConfigManager and LoggerUtils. A provider of the wrong type
        // throws ClassCastException here.
        return createInstance((MediaSetApi) this.serviceProvider.get(), (MediaFileManager) this.utilsProvider.get(), (RemoteConfigManager) this.storeProvider.get(), (LoggerUtils) this.errorProvider.get());
    }
}
