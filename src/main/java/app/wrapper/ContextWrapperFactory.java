package app.wrapper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps an activity's base context so its resources use the app's chosen language.
 */
public final class ContextWrapperFactory {

    private ContextWrapperFactory() {
    }

    public static ContextWrapper wrap(Context base, String languageCode) {
        Locale locale = new Locale(languageCode);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new ContextWrapper(base.createConfigurationContext(configuration));
    }
}
