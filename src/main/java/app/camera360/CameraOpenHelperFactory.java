/*
 * Supplies Camera360OpenHelper instances built from a Context, MediaFileManager, JsonFileIO,
 * MediaSet360Manager and SharedPreferences, each fetched from its own javax.inject Provider. The
 * constructor and create only store the five providers. get reads every provider on each call,
 * casts the values and hands them to newInstance, so each call yields a new helper rather than a
 * shared one.
 */
package app.camera360;

import android.content.Context;
import android.content.SharedPreferences;

import app.input.JsonFileIO;
import app.input.MediaFileManager;
import javax.inject.Provider;

public final class CameraOpenHelperFactory implements Provider {

    /**
     * The providers are untyped, so a provider bound to the wrong type fails with
     * ClassCastException only when get runs, not when the factory is built.
     */
    private final Provider contextProvider;
    private final Provider dataJsonFileIOProvider;
    private final Provider dataMediaFileManagerProvider;
    private final Provider mediaSet360ManagerProvider;
    private final Provider sharedPreferencesProvider;
    @Override
    public Camera360OpenHelper get() {
        // Providers are queried in newInstance's parameter order, which differs from the field
        // declaration order above.
        return newInstance((Context) this.contextProvider.get(), (MediaFileManager) this.dataMediaFileManagerProvider.get(), (JsonFileIO) this.dataJsonFileIOProvider.get(), (MediaSet360Manager) this.mediaSet360ManagerProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get());
    }

    /**
     * Takes the providers in the same order that newInstance takes its values; swapping two of
     * them still compiles but breaks on a cast in get.
     */
    public CameraOpenHelperFactory(Provider contextProvider, Provider dataMediaFileManagerProvider, Provider dataJsonFileIOProvider, Provider mediaSet360ManagerProvider, Provider sharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.dataMediaFileManagerProvider = dataMediaFileManagerProvider;
        this.dataJsonFileIOProvider = dataJsonFileIOProvider;
        this.mediaSet360ManagerProvider = mediaSet360ManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static CameraOpenHelperFactory create(Provider contextProvider, Provider dataMediaFileManagerProvider, Provider dataJsonFileIOProvider, Provider mediaSet360ManagerProvider, Provider sharedPreferencesProvider) {
        return new CameraOpenHelperFactory(contextProvider, dataMediaFileManagerProvider, dataJsonFileIOProvider, mediaSet360ManagerProvider, sharedPreferencesProvider);
    }

    public static Camera360OpenHelper newInstance(Context context, MediaFileManager mediaFileManager, JsonFileIO jsonFileIO, MediaSet360Manager mediaSet360Manager, SharedPreferences sharedPreferences) {
        return new Camera360OpenHelper(context, mediaFileManager, jsonFileIO, mediaSet360Manager, sharedPreferences);
    }
}
