package app.injection;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds nothing. It offers only the activity, dialog and UI helpers from ActivityModule.
 */
public final class DefaultActivityModule extends ActivityModule {

    public DefaultActivityModule(final AppCompatActivity activity) {
        super(activity);
    }
}
