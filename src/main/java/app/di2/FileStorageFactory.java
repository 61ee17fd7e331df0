package app.di2;

import E9.a_2;
import android.content.Context;

import app.input.MediaFileManager;
import app.svg.export.SvgPngConverter;
import d9.b_2;

/**
 * Despite the name, this supplies an SvgPngConverter built from the context and MediaFileManager.
 * A new converter is created on each get(), with no caching here.
 */
public final class FileStorageFactory implements a_2<SvgPngConverter> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<MediaFileManager> fileUtilsProvider;

  public FileStorageFactory(AppModule module, a_2<Context> contextProvider,
      a_2<MediaFileManager> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public SvgPngConverter get() {
    return provideInstance(module, contextProvider.get(), fileUtilsProvider.get());
  }

  public static FileStorageFactory create(AppModule module, a_2<Context> contextProvider,
      a_2<MediaFileManager> fileUtilsProvider) {
    return new FileStorageFactory(module, contextProvider, fileUtilsProvider);
  }

  public static SvgPngConverter provideInstance(AppModule module, Context context,
      MediaFileManager fileUtils) {
    return b_2.c(module.createFileStorage(context, fileUtils));
  }
}
