/*
 * Dependency-injection factory that builds a new SvgManager on every get() from seven providers.
 * The field names do not all match what they supply: settingsProvider supplies the
 * ProductListManager and loggerProvider supplies the SvgPngConverter.
 */
package app.mediaset2;

import android.content.Context;

import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.network.MediaSetApi;
import app.svg.export.SvgPngConverter;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    private final Provider contextProvider;
    private final Provider apiServiceProvider;
    private final Provider fileUtilsProvider;
    private final Provider settingsProvider;
    private final Provider loggerProvider;
    private final Provider authManagerProvider;
    private final Provider fileLoggerProvider;

    /**
     * Each provider is kept as given; none is called until get().
     */
    public ServiceProvider(Provider contextProvider, Provider apiServiceProvider, Provider fileUtilsProvider, Provider settingsProvider, Provider loggerProvider, Provider authManagerProvider, Provider fileLoggerProvider) {
        this.contextProvider = contextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.authManagerProvider = authManagerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    public static ServiceProvider create(Provider contextProvider, Provider apiServiceProvider, Provider fileUtilsProvider, Provider settingsProvider, Provider loggerProvider, Provider authManagerProvider, Provider fileLoggerProvider) {
        return new ServiceProvider(contextProvider, apiServiceProvider, fileUtilsProvider, settingsProvider, loggerProvider, authManagerProvider, fileLoggerProvider);
    }

    /**
     * Hands the arguments to SvgManager's constructor unchanged and in the same order.
     */
    public static SvgManager newInstance(Context context, MediaSetApi apiService, MediaFileManager fileUtils, ProductListManager productsManager, SvgPngConverter svgFileSplitter, LoginManager authManager, FileLogger fileLogger) {
        return new SvgManager(context, apiService, fileUtils, productsManager, svgFileSplitter, authManager, fileLogger);
    }

    @Override
    public SvgManager get() {
        // Calls each provider once per get(), so any provider that creates objects yields fresh
        // ones. A provider that returns the wrong type fails here with a ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (MediaSetApi) this.apiServiceProvider.get(), (MediaFileManager) this.fileUtilsProvider.get(), (ProductListManager) this.settingsProvider.get(), (SvgPngConverter) this.loggerProvider.get(), (LoginManager) this.authManagerProvider.get(), (FileLogger) this.fileLoggerProvider.get());
    }
}
