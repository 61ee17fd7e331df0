package app.mediaset3

import com.brinedex.data.models.request.UploadPhotoParamsModel

object UploadChecks {

    /** An upload entry in state 1 (started, see PhotoUploadManager) is in progress. */
    @JvmStatic
    fun isUploading(params: UploadPhotoParamsModel?): Boolean = params != null && params.uploadingState == 1
}
