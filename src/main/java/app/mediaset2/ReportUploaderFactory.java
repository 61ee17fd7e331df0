/*
 * Provider that assembles a ReportUploader from seven wrapped providers, asking each for a value
 * and casting it on every get call. The static create builds the factory, and newInstance calls
 * the uploader's constructor directly with dependencies that are already resolved.
 */
package app.mediaset2;

import android.content.Context;

import app.input.MediaFileManager;
import app.input.NetworkUtils;
import app.logging.FileLogger;
import app.logging.LogExporter;
import javax.inject.Provider;

public final class ReportUploaderFactory implements Provider {
    private final Provider contextProvider;
    private final Provider reportManagerProvider;
    private final Provider remoteConfigManagerProvider;
    private final Provider sessionAttributesManagerProvider;
    private final Provider fileLoggerProvider;
    private final Provider fileUtilsProvider;
    private final Provider networkUtilsProvider;

    public ReportUploaderFactory(Provider contextProvider, Provider reportManagerProvider, Provider remoteConfigManagerProvider, Provider sessionAttributesManagerProvider, Provider fileLoggerProvider, Provider fileUtilsProvider, Provider networkUtilsProvider) {
        this.contextProvider = contextProvider;
        this.reportManagerProvider = reportManagerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.sessionAttributesManagerProvider = sessionAttributesManagerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.networkUtilsProvider = networkUtilsProvider;
    }

    @Override
    public ReportUploader get() {
        // Each get yields a new uploader, and its constructor looks up the Firebase storage
        // instance and builds its own date format and Uri converter, so repeated gets repeat that
        // setup. The argument order must stay aligned with the constructor: context, exporter,
        // remote config, session, file logger, files, network.
        return newInstance((Context)this.contextProvider.get(), (LogExporter)this.reportManagerProvider.get(), (RemoteConfigManager)this.remoteConfigManagerProvider.get(), (SessionManager)this.sessionAttributesManagerProvider.get(), (FileLogger)this.fileLoggerProvider.get(), (MediaFileManager)this.fileUtilsProvider.get(), (NetworkUtils)this.networkUtilsProvider.get());
    }

    public static ReportUploaderFactory create(Provider contextProvider, Provider reportManagerProvider, Provider remoteConfigManagerProvider, Provider sessionAttributesManagerProvider, Provider fileLoggerProvider, Provider fileUtilsProvider, Provider networkUtilsProvider) {
        return new ReportUploaderFactory(contextProvider, reportManagerProvider, remoteConfigManagerProvider, sessionAttributesManagerProvider, fileLoggerProvider, fileUtilsProvider, networkUtilsProvider);
    }

    /**
     * Produces the same kind of uploader as get, but from arguments the caller has already
     * resolved, so no provider lookups or casts take place.
     */
    public static ReportUploader newInstance(Context context, LogExporter reportManager, RemoteConfigManager remoteConfigManager, SessionManager sessionAttributesManager, FileLogger fileLogger, MediaFileManager fileUtils, NetworkUtils networkUtils) {
        return new ReportUploader(context, reportManager, remoteConfigManager, sessionAttributesManager, fileLogger, fileUtils, networkUtils);
    }
}
