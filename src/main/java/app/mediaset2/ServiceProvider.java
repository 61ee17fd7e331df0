package app.mediaset2;

import android.content.Context;

import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.network.MediaSetApi;
import app.svg.export.SvgPngConverter;

/**
 * Builds a new SvgManager on every get() and caches nothing. Any scoping comes from whatever holds
 * this provider.
 */
public final class ServiceProvider implements E9.a_2 {
    private final E9.a_2 contextProvider;
    private final E9.a_2 apiServiceProvider;
    private final E9.a_2 fileUtilsProvider;
    private final E9.a_2 settingsProvider;
    private final E9.a_2 loggerProvider;
    private final E9.a_2 authManagerProvider;
    private final E9.a_2 fileLoggerProvider;

    public ServiceProvider(E9.a_2 contextProvider, E9.a_2 apiServiceProvider, E9.a_2 fileUtilsProvider, E9.a_2 settingsProvider, E9.a_2 loggerProvider, E9.a_2 authManagerProvider, E9.a_2 fileLoggerProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.authManagerProvider = authManagerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    public static ServiceProvider create(E9.a_2 contextProvider, E9.a_2 apiServiceProvider, E9.a_2 fileUtilsProvider, E9.a_2 settingsProvider, E9.a_2 loggerProvider, E9.a_2 authManagerProvider, E9.a_2 fileLoggerProvider) {
        return new ServiceProvider(contextProvider, apiServiceProvider, fileUtilsProvider, settingsProvider, loggerProvider, authManagerProvider, fileLoggerProvider);
    }

    public static SvgManager newInstance(Context context, MediaSetApi apiService, MediaFileManager fileUtils, ProductListManager productsManager, SvgPngConverter svgFileSplitter, LoginManager authManager, FileLogger fileLogger) {
        return new SvgManager(context, apiService, fileUtils, productsManager, svgFileSplitter, authManager, fileLogger);
    }

    @Override
    public SvgManager get() {
        // Arguments are matched by position. settingsProvider supplies the ProductListManager and
        // loggerProvider supplies the SvgPngConverter, so the field names don't say what each one
        // yields. Keep this order in step with newInstance and the SvgManager constructor.
        return newInstance((Context) this.contextProvider.get(), (MediaSetApi) this.apiServiceProvider.get(), (MediaFileManager) this.fileUtilsProvider.get(), (ProductListManager) this.settingsProvider.get(), (SvgPngConverter) this.loggerProvider.get(), (LoginManager) this.authManagerProvider.get(), (FileLogger) this.fileLoggerProvider.get());
    }
}
