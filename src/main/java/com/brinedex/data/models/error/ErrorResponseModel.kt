/*
 * Holds one nullable, reassignable error field of type Error for a response body.
 */
package com.brinedex.data.models.error

data class ErrorResponseModel(
    var error: Error?
)
