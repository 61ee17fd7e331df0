/*
 * Tracks one photo upload: fixed product and media-set ids, plus mutable path, progress, retry
 * count and state.
 */
package com.brinedex.data.models.request

data class UploadPhotoParamsModel(
    val productId: Long,
    val mediaSetId: Long,
    val mediaSetItemId: Long,
    var photoPath: String,
    var progress: Int = 0,
    var retryCount: Int = 0,
    var uploadingState: Int = 4,
    var isUploadingNotStarted: Boolean = true
)
