package app.injection;

import E9.a_2;

import android.content.Context;

import app.taltezo.ArStabilizationManager;

import d9.b_2;

public final class ResourceHelperProvider implements a_2 {

    /**
     * The Context comes from this provider, not from the module's activity.
     */
    private final a_2 contextProvider;

    private final ExteriorArCameraModule module;

    public ResourceHelperProvider(final ExteriorArCameraModule module, final a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceHelperProvider create(final ExteriorArCameraModule module, final a_2 contextProvider) {
        return new ResourceHelperProvider(module, contextProvider);
    }

    /**
     * Same step as get, usable with a ready Context.
     */
    public static ArStabilizationManager provide(final ExteriorArCameraModule module, final Context context) {
        return (ArStabilizationManager) b_2.c(module.provideResourceHelper(context));
    }

    @Override
    public ArStabilizationManager get() {
        // Each call asks for a Context and yields a new ArStabilizationManager.
        return provide(module, (Context) contextProvider.get());
    }
}
