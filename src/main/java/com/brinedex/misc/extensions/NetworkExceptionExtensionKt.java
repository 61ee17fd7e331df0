/*
 * Reads a coded exception's error message as JSON and maps it onto ErrorResponseModel. Malformed
 * JSON yields null instead of an exception.
 */
package com.brinedex.misc.extensions;

import app.error.CodedException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brinedex.data.models.error.ErrorResponseModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkExceptionExtensionKt {
    public static final ErrorResponseModel parseErrorResponse(CodedException codedException) {
        ErrorResponseModel errorResponseModel;
        Intrinsics.checkNotNullParameter(codedException, "<this>");
        Gson gson = new Gson();
        String message = codedException.getErrorMessage();
        // Gson returns null for empty input, so a missing message also ends up as a null result
        // rather than an error.
        if (message == null) {
            message = "";
        }
        try {
            errorResponseModel = (ErrorResponseModel) gson.fromJson(message, new TypeToken<ErrorResponseModel>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            errorResponseModel = null;
        }
        return errorResponseModel;
    }
}
