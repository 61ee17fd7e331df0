package app.injection;

import E9.a_2;

import dialogs.DialogManager;

import d9.b_2;

public final class DialogHelperProvider implements a_2 {

    /**
     * Any ActivityModule subclass works, since provideDialogHelper is final.
     */
    private final ActivityModule module;

    public DialogHelperProvider(final ActivityModule module) {
        this.module = module;
    }

    public static DialogHelperProvider create(final ActivityModule module) {
        return new DialogHelperProvider(module);
    }

    public static DialogManager provide(final ActivityModule module) {
        return (DialogManager) b_2.c(module.provideDialogHelper());
    }

    @Override
    public DialogManager get() {
        // Each call yields a fresh DialogManager, since the module never caches one.
        return provide(module);
    }
}
