/*
 * Login reply whose nullable token comes from auth_token, extending SessionAttributesModel.
 */
package com.brinedex.data.models

import com.google.gson.annotations.SerializedName as JsonName

internal data class AuthResponseModel(@JsonName("auth_token") val authToken: String?): SessionAttributesModel()
