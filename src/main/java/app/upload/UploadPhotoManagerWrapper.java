package app.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.io.FileOutputStream;
import java.io.IOException;

import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.mediaset2.PhotoUploadManager;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the camera screen asks of the upload queue: the state of a slot and the hand-over of a
 * confirmed photo from the cache to its place under /products, followed by its upload.
 */
@Singleton
public final class UploadPhotoManagerWrapper {
    private final PhotoUploadManager uploadPhotoManager;
    private final MediaFileManager fileUtils;
    private final FileLogger fileLogger;

    @Inject
    public UploadPhotoManagerWrapper(PhotoUploadManager uploadPhotoManager, MediaFileManager fileUtils, FileLogger fileLogger) {
        this.uploadPhotoManager = uploadPhotoManager;
        this.fileUtils = fileUtils;
        this.fileLogger = fileLogger;
    }

    /**
     * True when the slot has a photo: uploaded, stored locally or on its way up.
     */
    public final boolean isAvailable(long productId, long mediaSetId, MediaSetItemModel item) {
        return !uploadPhotoManager.needsUpload(productId, mediaSetId, item);
    }

    /**
     * True while the slot still waits for its photo, so the camera opens on it; a slot with a
     * photo shows that photo instead.
     */
    public final boolean isItemUploaded(long productId, long mediaSetId, MediaSetItemModel item) {
        return uploadPhotoManager.needsUpload(productId, mediaSetId, item);
    }

    /**
     * Puts the confirmed photo from cachedPhotoPath at the path named by filePath, turned by
     * rotationDegrees, and starts its upload.
     */
    public final void uploadPhoto(String cachedPhotoPath, MediaFileManager.PathParams filePath, String uploadMode,
                                  UploadPhotoParamsModel params, int rotationDegrees) {
        String destination = fileUtils.getPathFromParams(filePath);
        fileLogger.logGeneral("UploadPhotoManagerWrapper.uploadPhoto(" + cachedPhotoPath + " -> " + destination
                + ", mode " + uploadMode + ", rotation " + rotationDegrees + ")");
        if (rotationDegrees % 360 == 0 || !writeRotated(cachedPhotoPath, destination, rotationDegrees)) {
            fileUtils.deleteFile(destination);
            fileUtils.renameFile(cachedPhotoPath, destination);
        }
        params.setPhotoPath(destination);
        uploadPhotoManager.startUpload(params);
    }

    private boolean writeRotated(String source, String destination, int rotationDegrees) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(destination)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            fileLogger.logGeneral("UploadPhotoManagerWrapper.writeRotated failed: " + e.getMessage());
            return false;
        }
        fileUtils.deleteFile(source);
        return true;
    }
}
