/*
 * Stores the given upload manager in the single-image adapter's uploadPhotoManager field.
 */
package app.mediaset4;

import app.mediaset2.PhotoUploadManager;

public abstract class UploadListenerSetterB {
	public static void setUploadListener(MediaSetSingleAdapter singleImagesAdapter, PhotoUploadManager uploadManager) {
		singleImagesAdapter.uploadPhotoManager = uploadManager;
	}
}
