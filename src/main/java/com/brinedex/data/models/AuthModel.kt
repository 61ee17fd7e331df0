/*
 * Login request body; Gson writes the login field under the email key.
 */
package com.brinedex.data.models

import com.google.gson.annotations.SerializedName as JsonName

internal data class AuthModel(@JsonName("email") val login: String, val password: String)
