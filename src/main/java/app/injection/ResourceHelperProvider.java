/*
 * Builds an ArStabilizationManager by fetching a Context from the wrapped provider and passing it
 * to ExteriorArCameraModule.provideResourceHelper, which constructs a new manager on each call;
 * provide rejects a null result.
 */
package app.injection;

import javax.inject.Provider;

import android.content.Context;

import app.taltezo.ArStabilizationManager;

import dagger.internal.Preconditions;

public final class ResourceHelperProvider implements Provider {

    /**
     * Must yield a Context; any other type fails with a ClassCastException in get.
     */
    private final Provider contextProvider;

    private final ExteriorArCameraModule module;

    public ResourceHelperProvider(final ExteriorArCameraModule module, final Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceHelperProvider create(final ExteriorArCameraModule module, final Provider contextProvider) {
        return new ResourceHelperProvider(module, contextProvider);
    }

    public static ArStabilizationManager provide(final ExteriorArCameraModule module, final Context context) {
        // A null context is rejected by the module's parameter check before the manager is built.
        return (ArStabilizationManager) Preconditions.checkNotNullFromProvides(module.provideResourceHelper(context));
    }

    @Override
    public ArStabilizationManager get() {
        // The context provider is asked on every call, and each call builds a new manager.
        return provide(module, (Context) contextProvider.get());
    }
}
