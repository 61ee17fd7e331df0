package app.mediaset2;

import app.input.StorageHelper;
import javax.inject.Provider;

/**
 * Each get() builds a new PhotoQualityChecker from whatever storage helper the provider returns.
 */
public final class ServiceFactory implements Provider {
    private final Provider provider;

    public ServiceFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public PhotoQualityChecker get() {
        return newInstance((StorageHelper) provider.get());
    }

    public static ServiceFactory create(Provider provider) {
        return new ServiceFactory(provider);
    }

    public static PhotoQualityChecker newInstance(StorageHelper storageHelper) {
        return new PhotoQualityChecker(storageHelper);
    }
}
