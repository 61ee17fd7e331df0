/*
 * Mutable per-set state: mediaSetId is fixed, while the other fields start null, zero or false and
 * change in place.
 */
package com.brinedex.data.models.mediaset

data class MediaSetStateModel(
    val mediaSetId: Long,
    var selectedBackdropId: Long? = null,
    var progressOfLoading: Int = 0,
    var isSubmitting: Boolean = false,
    var isPossibleSubmit: Boolean = false,
    var willSubmittingAfterUploadComplete: Boolean = false,
    var state: Int = 0
)
