/*
 * Dependency-injection provider for Camera360Router: get() pulls a MediaSetNavigator from the
 * wrapped provider, casts it and passes it to newInstance, so each get() call returns a new
 * router.
 */
package app.camera;

import javax.inject.Provider;

import app.navigation.MediaSetNavigator;

public final class Camera360RouterFactory implements Provider {
    private final Provider productCamera360NavigatorProvider;

    public Camera360RouterFactory(Provider productCamera360NavigatorProvider) {
        this.productCamera360NavigatorProvider = productCamera360NavigatorProvider;
    }

    public static Camera360RouterFactory create(Provider productCamera360NavigatorProvider) {
        return new Camera360RouterFactory(productCamera360NavigatorProvider);
    }

    public static Camera360Router newInstance(MediaSetNavigator productCamera360Navigator) {
        return new Camera360Router(productCamera360Navigator);
    }

    @Override
    public Camera360Router get() {
        // The cast fails at runtime if the wrapped provider yields anything other than a
        // MediaSetNavigator.
        return newInstance((MediaSetNavigator) productCamera360NavigatorProvider.get());
    }
}
