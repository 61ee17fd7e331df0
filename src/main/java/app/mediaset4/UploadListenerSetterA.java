/*
 * Stores the given upload manager in the images adapter's uploadPhotoManager field.
 */
package app.mediaset4;

import app.mediaset2.PhotoUploadManager;

public abstract class UploadListenerSetterA {
  public static void setUploadListener(MediaSetImagesAdapter adapter, PhotoUploadManager uploadManager) {
    adapter.uploadPhotoManager = uploadManager;
  }
}
