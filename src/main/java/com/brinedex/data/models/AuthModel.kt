package com.brinedex.data.models

import json.JsonName

internal data class AuthModel(@JsonName("email") val login: String, val password: String)
