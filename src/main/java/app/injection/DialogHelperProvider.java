/*
 * Hands out a DialogManager from the given ActivityModule, asking the module each time and
 * rejecting null.
 */
package app.injection;

import javax.inject.Provider;

import dialogs.DialogManager;

import dagger.internal.Preconditions;

public final class DialogHelperProvider implements Provider {

    private final ActivityModule module;

    public DialogHelperProvider(final ActivityModule module) {
        this.module = module;
    }

    public static DialogHelperProvider create(final ActivityModule module) {
        return new DialogHelperProvider(module);
    }

    public static DialogManager provide(final ActivityModule module) {
        // provideDialogHelper builds a new DialogManager per call, so each request made through
        // here yields a separate instance.
        return (DialogManager) Preconditions.checkNotNullFromProvides(module.provideDialogHelper());
    }

    @Override
    public DialogManager get() {
        return provide(module);
    }
}
