/*
 * Provider that builds a new PhotoUploadManager on each get(), taking its four dependencies from
 * providers in the order ProcessingUploadApi, MediaFileManager, FileLogger, HttpErrorUtils. create
 * and provideInstance are static ways to make the factory or the manager directly.
 */
package app.mediaset2;

import app.input.HttpErrorUtils;
import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.network.ProcessingUploadApi;
import javax.inject.Provider;

public final class PresenterFactory implements Provider {
  private final Provider arg0Provider;

  private final Provider arg1Provider;

  private final Provider arg2Provider;

  private final Provider arg3Provider;

  public PresenterFactory(Provider arg0Provider,
      Provider arg1Provider, Provider arg2Provider,
      Provider arg3Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public PhotoUploadManager get() {
    // The providers are raw, so each get() result is cast to its slot's type, and two swapped
    // providers fail here with ClassCastException.
    return provideInstance((ProcessingUploadApi) arg0Provider.get(), (MediaFileManager) arg1Provider.get(),
        (FileLogger) arg2Provider.get(), (HttpErrorUtils) arg3Provider.get());
  }

  public static PresenterFactory create(Provider arg0Provider,
      Provider arg1Provider, Provider arg2Provider,
      Provider arg3Provider) {
    return new PresenterFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static PhotoUploadManager provideInstance(ProcessingUploadApi arg0, MediaFileManager arg1,
      FileLogger arg2, HttpErrorUtils arg3) {
    return new PhotoUploadManager(arg0, arg1, arg2, arg3);
  }
}
