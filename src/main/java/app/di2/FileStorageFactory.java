/*
 * Produces an SvgPngConverter through AppModule.createFileStorage, feeding it a Context and a
 * MediaFileManager. provideInstance can be called directly with values already in hand; get() is
 * the Provider path and resolves both dependencies first.
 */
package app.di2;

import javax.inject.Provider;
import android.content.Context;

import app.input.MediaFileManager;
import app.svg.export.SvgPngConverter;
import dagger.internal.Preconditions;

public final class FileStorageFactory implements Provider<SvgPngConverter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MediaFileManager> fileUtilsProvider;

  public FileStorageFactory(AppModule module, Provider<Context> contextProvider,
      Provider<MediaFileManager> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public SvgPngConverter get() {
    // The context is fetched before the file manager, and both are resolved again on every call.
    return provideInstance(module, contextProvider.get(), fileUtilsProvider.get());
  }

  public static FileStorageFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<MediaFileManager> fileUtilsProvider) {
    return new FileStorageFactory(module, contextProvider, fileUtilsProvider);
  }

  public static SvgPngConverter provideInstance(AppModule module, Context context,
      MediaFileManager fileUtils) {
    return Preconditions.checkNotNullFromProvides(module.createFileStorage(context, fileUtils));
  }
}
