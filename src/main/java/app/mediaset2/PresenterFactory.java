package app.mediaset2;

import app.input.HttpErrorUtils;
import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.network.ProcessingUploadApi;

/**
 * Builds a PhotoUploadManager. arg0 to arg3 must yield a ProcessingUploadApi, a MediaFileManager,
 * a FileLogger and an HttpErrorUtils, in that order.
 */
public final class PresenterFactory implements E9.a_2 {
  private final E9.a_2 arg0Provider;

  private final E9.a_2 arg1Provider;

  private final E9.a_2 arg2Provider;

  private final E9.a_2 arg3Provider;

  public PresenterFactory(E9.a_2 arg0Provider,
      E9.a_2 arg1Provider, E9.a_2 arg2Provider,
      E9.a_2 arg3Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public PhotoUploadManager get() {
    // Returns a new instance on every call; the casts fail with ClassCastException if a provider
    // yields another type.
    return provideInstance((ProcessingUploadApi) arg0Provider.get(), (MediaFileManager) arg1Provider.get(),
        (FileLogger) arg2Provider.get(), (HttpErrorUtils) arg3Provider.get());
  }

  public static PresenterFactory create(E9.a_2 arg0Provider,
      E9.a_2 arg1Provider, E9.a_2 arg2Provider,
      E9.a_2 arg3Provider) {
    return new PresenterFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static PhotoUploadManager provideInstance(ProcessingUploadApi arg0, MediaFileManager arg1,
      FileLogger arg2, HttpErrorUtils arg3) {
    return new PhotoUploadManager(arg0, arg1, arg2, arg3);
  }
}
