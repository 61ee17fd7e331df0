package com.brinedex.data.models.mediaset

/**
 * pagination is nullable, so callers must handle responses without paging data.
 */
data class Meta(
    val pagination: Pagination?
)
