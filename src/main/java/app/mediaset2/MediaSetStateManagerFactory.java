/*
 * Each get call fetches a PhotoUploadManager from the wrapped provider and constructs a new
 * MediaSetStateManager with it. newInstance performs that construction for callers that already
 * hold an upload manager.
 */
package app.mediaset2;

import javax.inject.Provider;

public final class MediaSetStateManagerFactory implements Provider {
  private final Provider uploadPhotoManagerProvider;

  public MediaSetStateManagerFactory(Provider provider) {
    this.uploadPhotoManagerProvider = provider;
  }

  public static MediaSetStateManagerFactory create(Provider provider) {
    return new MediaSetStateManagerFactory(provider);
  }

  public static MediaSetStateManager newInstance(PhotoUploadManager photoUploadManager) {
    return new MediaSetStateManager(photoUploadManager);
  }

  @Override
  public MediaSetStateManager get() {
    return newInstance((PhotoUploadManager) this.uploadPhotoManagerProvider.get());
  }
}
