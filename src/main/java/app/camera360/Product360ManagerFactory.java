/*
 * Supplies ExteriorPreviewManager instances, each built from seven dependencies fetched through
 * javax.inject Providers. The constructor and create only keep the providers. get reads each one
 * on every call, casts it and passes the values to newInstance, which calls the
 * ExteriorPreviewManager constructor. Every get therefore returns a new manager rather than a
 * shared one.
 */
package app.camera360;

import android.content.Context;

import app.input.HttpErrorUtils;
import app.input.JsonFileIO;
import app.input.MediaFileManager;
import app.input.NetworkUtils;

import app.mediaset2.ImageProcessingManager;
import app.mediaset2.TaskRunner;
import javax.inject.Provider;

public final class Product360ManagerFactory implements Provider {

    /**
     * Untyped Provider fields; the casts in get are the only type checks, so a mismatched binding
     * shows up as ClassCastException when get runs.
     */
    private final Provider contextProvider;
    private final Provider dataHttpErrorUtilsProvider;
    private final Provider dataJsonFileIOProvider;
    private final Provider dataMediaFileManagerProvider;
    private final Provider dataNetworkUtilsProvider;
    private final Provider imageProcessingManagerProvider;
    private final Provider taskRunnerProvider;
    @Override
    public ExteriorPreviewManager get() {
        // Arguments follow newInstance's order, context first and network utils last, which
        // differs from the field declaration order.
        return newInstance((Context) this.contextProvider.get(), (MediaFileManager) this.dataMediaFileManagerProvider.get(), (JsonFileIO) this.dataJsonFileIOProvider.get(), (HttpErrorUtils) this.dataHttpErrorUtilsProvider.get(), (TaskRunner) this.taskRunnerProvider.get(), (ImageProcessingManager) this.imageProcessingManagerProvider.get(), (NetworkUtils) this.dataNetworkUtilsProvider.get());
    }

    /**
     * The seven providers must be passed in the same order that newInstance takes its values, or a
     * cast in get will fail.
     */
    public Product360ManagerFactory(Provider contextProvider, Provider dataMediaFileManagerProvider, Provider dataJsonFileIOProvider, Provider dataHttpErrorUtilsProvider, Provider taskRunnerProvider, Provider imageProcessingManagerProvider, Provider dataNetworkUtilsProvider) {
        this.contextProvider = contextProvider;
        this.dataMediaFileManagerProvider = dataMediaFileManagerProvider;
        this.dataJsonFileIOProvider = dataJsonFileIOProvider;
        this.dataHttpErrorUtilsProvider = dataHttpErrorUtilsProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.imageProcessingManagerProvider = imageProcessingManagerProvider;
        this.dataNetworkUtilsProvider = dataNetworkUtilsProvider;
    }

    public static Product360ManagerFactory create(Provider contextProvider, Provider dataMediaFileManagerProvider, Provider dataJsonFileIOProvider, Provider dataHttpErrorUtilsProvider, Provider taskRunnerProvider, Provider imageProcessingManagerProvider, Provider dataNetworkUtilsProvider) {
        return new Product360ManagerFactory(contextProvider, dataMediaFileManagerProvider, dataJsonFileIOProvider, dataHttpErrorUtilsProvider, taskRunnerProvider, imageProcessingManagerProvider, dataNetworkUtilsProvider);
    }

    /**
     * Builds the manager directly from ready values, bypassing the providers.
     */
    public static ExteriorPreviewManager newInstance(Context context, MediaFileManager mediaFileManager, JsonFileIO jsonFileIO, HttpErrorUtils httpErrorUtils, TaskRunner taskRunner, ImageProcessingManager imageProcessingManager, NetworkUtils networkUtils) {
        return new ExteriorPreviewManager(context, mediaFileManager, jsonFileIO, httpErrorUtils, taskRunner, imageProcessingManager, networkUtils);
    }
}
