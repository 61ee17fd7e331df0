/*
 * Provider that builds a new PhotoQualityChecker on every get call from the MediaFileManager its
 * wrapped provider supplies; create wraps a provider and newInstance constructs directly.
 */
package app.mediaset2;

import app.input.MediaFileManager;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
    private final Provider provider;

    public ServiceFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public PhotoQualityChecker get() {
        return newInstance((MediaFileManager) provider.get());
    }

    public static ServiceFactory create(Provider provider) {
        return new ServiceFactory(provider);
    }

    public static PhotoQualityChecker newInstance(MediaFileManager storageHelper) {
        return new PhotoQualityChecker(storageHelper);
    }
}
