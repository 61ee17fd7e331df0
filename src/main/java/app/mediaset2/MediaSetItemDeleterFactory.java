/*
 * Provider that assembles a MediaSetItemDeleter from six wrapped providers, pulling a fresh value
 * from each on every get call. Its fields and parameters follow the order api, network, set state,
 * photo upload, files, http errors. That order matches the deleter's constructor parameters, not
 * the order in which the constructor stores its fields.
 */
package app.mediaset2;

import app.input.HttpErrorUtils;
import app.input.MediaFileManager;
import app.input.NetworkUtils;
import app.network.MediaSetApi;
import javax.inject.Provider;

public final class MediaSetItemDeleterFactory implements Provider {
    private final Provider apiServiceProvider;
    private final Provider networkUtilsProvider;
    private final Provider uploadMediaSetsManagerProvider;
    private final Provider uploadPhotoManagerProvider;
    private final Provider fileUtilsProvider;
    private final Provider httpErrorUtilsProvider;

    public MediaSetItemDeleterFactory(Provider apiServiceProvider, Provider networkUtilsProvider, Provider uploadMediaSetsManagerProvider, Provider uploadPhotoManagerProvider, Provider fileUtilsProvider, Provider httpErrorUtilsProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.uploadMediaSetsManagerProvider = uploadMediaSetsManagerProvider;
        this.uploadPhotoManagerProvider = uploadPhotoManagerProvider;
        this.fileUtilsProvider = fileUtilsProvider;
        this.httpErrorUtilsProvider = httpErrorUtilsProvider;
    }

    @Override
    public MediaSetItemDeleter get() {
        // The casts happen at call time, so a provider returning the wrong type throws
        // ClassCastException here. Every call builds a new deleter with an empty activeDeletes
        // map, so in-flight tracking is not shared between instances.
        return newInstance((MediaSetApi)this.apiServiceProvider.get(), (NetworkUtils)this.networkUtilsProvider.get(), (MediaSetStateManager)this.uploadMediaSetsManagerProvider.get(), (PhotoUploadManager)this.uploadPhotoManagerProvider.get(), (MediaFileManager)this.fileUtilsProvider.get(), (HttpErrorUtils)this.httpErrorUtilsProvider.get());
    }

    public static MediaSetItemDeleterFactory create(Provider apiServiceProvider, Provider networkUtilsProvider, Provider uploadMediaSetsManagerProvider, Provider uploadPhotoManagerProvider, Provider fileUtilsProvider, Provider httpErrorUtilsProvider) {
        return new MediaSetItemDeleterFactory(apiServiceProvider, networkUtilsProvider, uploadMediaSetsManagerProvider, uploadPhotoManagerProvider, fileUtilsProvider, httpErrorUtilsProvider);
    }

    /**
     * Lets callers that already hold the six dependencies build a deleter without wrapping them in
     * providers; the argument order is the same as in get.
     */
    public static MediaSetItemDeleter newInstance(MediaSetApi apiService, NetworkUtils networkUtils, MediaSetStateManager uploadMediaSetsManager, PhotoUploadManager uploadPhotoManager, MediaFileManager fileUtils, HttpErrorUtils httpErrorUtils) {
        return new MediaSetItemDeleter(apiService, networkUtils, uploadMediaSetsManager, uploadPhotoManager, fileUtils, httpErrorUtils);
    }
}
