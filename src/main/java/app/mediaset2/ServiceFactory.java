package app.mediaset2;

import app.input.StorageHelper;

/**
 * Each get() builds a new PhotoQualityChecker from whatever storage helper the provider returns.
 */
public final class ServiceFactory implements E9.a_2 {
    private final E9.a_2 provider;

    public ServiceFactory(E9.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public PhotoQualityChecker get() {
        return newInstance((StorageHelper) provider.get());
    }

    public static ServiceFactory create(E9.a_2 provider) {
        return new ServiceFactory(provider);
    }

    public static PhotoQualityChecker newInstance(StorageHelper storageHelper) {
        return new PhotoQualityChecker(storageHelper);
    }
}
