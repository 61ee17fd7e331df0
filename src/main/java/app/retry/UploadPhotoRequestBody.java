/*
 * Uploads a photo file like FileRequestBody but reports progress to a ProgressListener together
 * with the file and its UploadPhotoParamsModel. The default-argument constructor forces the
 * superclass listener to null, and the overridden notifyProgress takes its place.
 */
package app.retry;

import kotlin.jvm.internal.Intrinsics;

import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.io.File;

public final class UploadPhotoRequestBody extends FileRequestBody {
    private final File file2;
    private final ProgressListener listener2;
    private final UploadPhotoParamsModel params;

    public interface ProgressListener {
        void onProgress(File file, UploadPhotoParamsModel uploadPhotoParamsModel, int progress);
    }

    public UploadPhotoRequestBody(File file, ProgressListener progressListener, UploadPhotoParamsModel params) {
        super(file, null, 2, null);
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(params, "params");
        this.file2 = file;
        this.listener2 = progressListener;
        this.params = params;
    }

    @Override
    public void notifyProgress(int i) {
        // Progress is stored on params even when no listener is set, so the model always holds the
        // latest reported percentage.
        params.setProgress(i);
        ProgressListener progressListener = listener2;
        if (progressListener != null) {
            progressListener.onProgress(file2, this.params, i);
        }
    }
}
