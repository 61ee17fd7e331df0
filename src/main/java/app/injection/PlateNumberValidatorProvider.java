/*
 * Builds a PlateNumberValidator by pulling a RemoteConfigManager, a SessionManager and a
 * DialogManager from three wrapped providers and passing them to
 * LicensePlateScannerModule.providePlateNumberValidator. The module checks each argument for null
 * before constructing, and provide checks the result, so a missing dependency fails here rather
 * than inside the validator. The static provide method lets callers that already hold the three
 * objects skip the providers.
 */
package app.injection;

import javax.inject.Provider;

import dialogs.DialogManager;

import app.mediaset2.RemoteConfigManager;

import app.mediaset2.SessionManager;

import app.camera10.PlateNumberValidator;

import dagger.internal.Preconditions;

/**
 * {@link Provider} implementation for {@link PlateNumberValidator}.
 */
public final class PlateNumberValidatorProvider implements Provider {

    /**
     * Must yield a DialogManager, or get fails with a ClassCastException.
     */
    private final Provider dialogProvider;

    /**
     * Must yield a RemoteConfigManager; it is asked first in get.
     */
    private final Provider remoteConfigProvider;

    /**
     * Must yield a SessionManager; it is asked second, between the other two.
     */
    private final Provider sessionProvider;

    private final LicensePlateScannerModule module;

    /**
     * The argument order here, remote config before session, differs from the field order; callers
     * must pass them in the parameter order.
     */
    public PlateNumberValidatorProvider(final LicensePlateScannerModule module, final Provider remoteConfigProvider, final Provider sessionProvider,
                     final Provider dialogProvider) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionProvider = sessionProvider;
        this.dialogProvider = dialogProvider;
    }

    public static PlateNumberValidatorProvider create(final LicensePlateScannerModule module, final Provider remoteConfigProvider,
                                   final Provider sessionProvider, final Provider dialogProvider) {
        return new PlateNumberValidatorProvider(module, remoteConfigProvider, sessionProvider, dialogProvider);
    }

    public static PlateNumberValidator provide(final LicensePlateScannerModule module, final RemoteConfigManager remoteConfigManager,
                                               final SessionManager sessionAttributesManager,
                                               final DialogManager dialogHelper) {
        // The three objects go to the module in this order, so a mix-up between providers shows as
        // a ClassCastException in get, not here.
        return (PlateNumberValidator) Preconditions.checkNotNullFromProvides(module.providePlateNumberValidator(remoteConfigManager, sessionAttributesManager, dialogHelper));
    }

    @Override
    public PlateNumberValidator get() {
        // All three providers are asked on every call. Since providePlateNumberValidator always constructs,
        // each get returns a fresh validator.
        return provide(module, (RemoteConfigManager) remoteConfigProvider.get(),
                (SessionManager) sessionProvider.get(),
                (DialogManager) dialogProvider.get());
    }
}
