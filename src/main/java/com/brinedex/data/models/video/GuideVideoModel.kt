package com.brinedex.data.models.video

import n6.c_2

/**
 * imagePreviewUrl has no default and must always be supplied; videoGuideUrl alone can be
 * reassigned.
 */
data class GuideVideoModel(
    val id: Long = 0,
    val name: String? = "",
    @c_2("photo_position")
    val photoPosition: Int = 0,
    @c_2("processing_position")
    val processingPosition: Int = 0,
    val duration: Int? = null,
    @c_2("custom_file_url")
    var videoGuideUrl: String? = null,
    @c_2("image_preview_url")
    val imagePreviewUrl: String?,
    @c_2("custom_sample_url")
    val sampleUrl: String? = null,
    val effect: EffectModel? = null,
)
