package app.camera360;

import android.content.Context;

import app.input.HttpErrorUtils;
import app.input.JsonFileIO;
import app.input.MediaFileManager;
import app.input.NetworkUtils;

import app.mediaset2.ImageProcessingManager;
import app.mediaset2.TaskRunner;

/**
 * get() builds a new ExteriorPreviewManager on each call. Arguments follow the constructor order:
 * context, media files, JSON IO, HTTP errors, task runner, image processing, network. The fields
 * are sorted differently, so keep create, the constructor and newInstance aligned.
 */
public final class Product360ManagerFactory implements E9.a_2 {

    private final E9.a_2 contextProvider;
    private final E9.a_2 dataHttpErrorUtilsProvider;
    private final E9.a_2 dataJsonFileIOProvider;
    private final E9.a_2 dataMediaFileManagerProvider;
    private final E9.a_2 dataNetworkUtilsProvider;
    private final E9.a_2 imageProcessingManagerProvider;
    private final E9.a_2 taskRunnerProvider;
    @Override
    public ExteriorPreviewManager get() {
        // Each provider is read at call time. A provider wired to the wrong slot fails at its cast
        // with a ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (MediaFileManager) this.dataMediaFileManagerProvider.get(), (JsonFileIO) this.dataJsonFileIOProvider.get(), (HttpErrorUtils) this.dataHttpErrorUtilsProvider.get(), (TaskRunner) this.taskRunnerProvider.get(), (ImageProcessingManager) this.imageProcessingManagerProvider.get(), (NetworkUtils) this.dataNetworkUtilsProvider.get());
    }

    public Product360ManagerFactory(E9.a_2 contextProvider, E9.a_2 dataMediaFileManagerProvider, E9.a_2 dataJsonFileIOProvider, E9.a_2 dataHttpErrorUtilsProvider, E9.a_2 taskRunnerProvider, E9.a_2 imageProcessingManagerProvider, E9.a_2 dataNetworkUtilsProvider) {
        this.contextProvider = contextProvider;
        this.dataMediaFileManagerProvider = dataMediaFileManagerProvider;
        this.dataJsonFileIOProvider = dataJsonFileIOProvider;
        this.dataHttpErrorUtilsProvider = dataHttpErrorUtilsProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.imageProcessingManagerProvider = imageProcessingManagerProvider;
        this.dataNetworkUtilsProvider = dataNetworkUtilsProvider;
    }

    public static Product360ManagerFactory create(E9.a_2 contextProvider, E9.a_2 dataMediaFileManagerProvider, E9.a_2 dataJsonFileIOProvider, E9.a_2 dataHttpErrorUtilsProvider, E9.a_2 taskRunnerProvider, E9.a_2 imageProcessingManagerProvider, E9.a_2 dataNetworkUtilsProvider) {
        return new Product360ManagerFactory(contextProvider, dataMediaFileManagerProvider, dataJsonFileIOProvider, dataHttpErrorUtilsProvider, taskRunnerProvider, imageProcessingManagerProvider, dataNetworkUtilsProvider);
    }

    public static ExteriorPreviewManager newInstance(Context context, MediaFileManager mediaFileManager, JsonFileIO jsonFileIO, HttpErrorUtils httpErrorUtils, TaskRunner taskRunner, ImageProcessingManager imageProcessingManager, NetworkUtils networkUtils) {
        return new ExteriorPreviewManager(context, mediaFileManager, jsonFileIO, httpErrorUtils, taskRunner, imageProcessingManager, networkUtils);
    }
}
