package app.mediaset2;

public final class MediaSetStateManagerFactory implements E9.a_2 {
  private final E9.a_2 uploadPhotoManagerProvider;

  public MediaSetStateManagerFactory(E9.a_2 provider) {
    this.uploadPhotoManagerProvider = provider;
  }

  public static MediaSetStateManagerFactory create(E9.a_2 provider) {
    return new MediaSetStateManagerFactory(provider);
  }

  public static MediaSetStateManager newInstance(PhotoUploadManager photoUploadManager) {
    return new MediaSetStateManager(photoUploadManager);
  }

  /**
   * Each call builds a new MediaSetStateManager, which registers its own listener and callback
   * with the provided upload manager.
   */
  @Override
  public MediaSetStateManager get() {
    return newInstance((PhotoUploadManager) this.uploadPhotoManagerProvider.get());
  }
}
