package app.injection;

import E9.a_2;

import dialogs.DialogManager;

import app.mediaset2.RemoteConfigManager;

import app.mediaset2.SessionManager;

import app.camera10.PlateNumberValidator;

import d9.b_2;

/**
 * {@link E9.a_2} implementation for {@link PlateNumberValidator}.
 */
public final class PlateNumberValidatorProvider implements a_2 {

    /**
     * Each of these three providers must yield exactly the type get casts it to.
     */
    private final a_2 dialogProvider;

    private final a_2 remoteConfigProvider;

    private final a_2 sessionProvider;

    private final LicensePlateScannerModule module;

    /**
     * Parameter order (config, session, dialog) differs from field order. Callers must follow the
     * parameters.
     */
    public PlateNumberValidatorProvider(final LicensePlateScannerModule module, final a_2 remoteConfigProvider, final a_2 sessionProvider,
                     final a_2 dialogProvider) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionProvider = sessionProvider;
        this.dialogProvider = dialogProvider;
    }

    public static PlateNumberValidatorProvider create(final LicensePlateScannerModule module, final a_2 remoteConfigProvider,
                                   final a_2 sessionProvider, final a_2 dialogProvider) {
        return new PlateNumberValidatorProvider(module, remoteConfigProvider, sessionProvider, dialogProvider);
    }

    /**
     * Same step as get, usable with ready instances and no provider.
     */
    public static PlateNumberValidator provide(final LicensePlateScannerModule module, final RemoteConfigManager remoteConfigManager,
                                               final SessionManager sessionAttributesManager,
                                               final DialogManager dialogHelper) {
        return (PlateNumberValidator) b_2.c(module.provideDialogs(remoteConfigManager, sessionAttributesManager, dialogHelper));
    }

    @Override
    public PlateNumberValidator get() {
        // All three providers are asked on every call. Since provideDialogs always constructs,
        // each get returns a fresh validator.
        return provide(module, (RemoteConfigManager) remoteConfigProvider.get(),
                (SessionManager) sessionProvider.get(),
                (DialogManager) dialogProvider.get());
    }
}
