package app.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Locale;

/**
 * Holds the app's UI locale and hands out contexts whose resources use it.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static Locale currentLocale() {
        return Locale.getDefault();
    }

    public static void setLocale(Locale locale) {
        Locale.setDefault(locale);
    }

    /**
     * Returns the context itself when its configuration already uses the current locale,
     * otherwise a context over the same resources with the locale replaced.
     */
    public static Context localized(Context context) {
        Locale locale = currentLocale();
        Configuration current = context.getResources().getConfiguration();
        if (!current.getLocales().isEmpty() && locale.equals(current.getLocales().get(0))) {
            return context;
        }
        Configuration configuration = new Configuration(current);
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context fromContext(Context context) {
        return localized(context);
    }

    /**
     * Base-context wrapper for an activity: keeps the activity's own context type and theme and
     * swaps only its configuration when the locale differs.
     */
    public static Context wrap(Context base) {
        Locale locale = currentLocale();
        Configuration current = base.getResources().getConfiguration();
        if (!current.getLocales().isEmpty() && locale.equals(current.getLocales().get(0))) {
            return base;
        }
        Configuration configuration = new Configuration(current);
        configuration.setLocale(locale);
        return new ContextThemeWrapper(base, 0) {
            {
                applyOverrideConfiguration(configuration);
            }
        };
    }
}
