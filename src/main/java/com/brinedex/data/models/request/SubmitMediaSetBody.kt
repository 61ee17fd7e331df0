package com.brinedex.data.models.request

import n6.c_2

/**
 * backdropId is nullable, so a body can be built with null as its backdrop.
 */
data class SubmitMediaSetBody(
    @c_2("backdrop_id")
    val backdropId: Long?,
)
