package app.camera360;

import android.content.Context;
import android.content.SharedPreferences;

import app.input.JsonFileIO;
import app.input.MediaFileManager;

/**
 * get() builds a new Camera360OpenHelper each time. The media file manager comes before the JSON
 * file IO in the constructor arguments, though the fields list them the other way.
 */
public final class CameraOpenHelperFactory implements E9.a_2 {

    private final E9.a_2 contextProvider;
    private final E9.a_2 dataJsonFileIOProvider;
    private final E9.a_2 dataMediaFileManagerProvider;
    private final E9.a_2 mediaSet360ManagerProvider;
    private final E9.a_2 sharedPreferencesProvider;
    @Override
    public Camera360OpenHelper get() {
        // A provider placed in the wrong slot shows up here as a ClassCastException, not at
        // construction.
        return newInstance((Context) this.contextProvider.get(), (MediaFileManager) this.dataMediaFileManagerProvider.get(), (JsonFileIO) this.dataJsonFileIOProvider.get(), (MediaSet360Manager) this.mediaSet360ManagerProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
    }

    public CameraOpenHelperFactory(E9.a_2 contextProvider, E9.a_2 dataMediaFileManagerProvider, E9.a_2 dataJsonFileIOProvider, E9.a_2 mediaSet360ManagerProvider, E9.a_2 sharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.dataMediaFileManagerProvider = dataMediaFileManagerProvider;
        this.dataJsonFileIOProvider = dataJsonFileIOProvider;
        this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static CameraOpenHelperFactory create(E9.a_2 contextProvider, E9.a_2 dataMediaFileManagerProvider, E9.a_2 dataJsonFileIOProvider, E9.a_2 mediaSet360ManagerProvider, E9.a_2 sharedPreferencesProvider) {
        return new CameraOpenHelperFactory(contextProvider, dataMediaFileManagerProvider, dataJsonFileIOProvider, mediaSet360ManagerProvider, sharedPreferencesProvider);
    }

    public static Camera360OpenHelper newInstance(Context context, MediaFileManager mediaFileManager, JsonFileIO jsonFileIO, MediaSet360Manager mediaSet360Manager, SharedPreferences sharedPreferences) {
        return new Camera360OpenHelper(context, mediaFileManager, jsonFileIO, mediaSet360Manager, sharedPreferences);
    }
}
