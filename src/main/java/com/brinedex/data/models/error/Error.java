/*
 * Carries an error's type, message and translation key, as mapped from JSON by Gson, where the
 * translation_key name fills translationKey.
 */
package com.brinedex.data.models.error;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Error {

    private String message;

    private String type;

    /**
     * Final with no setter, unlike type and message, so it stays as first set.
     */
    @SerializedName("translation_key")
    private final String translationKey;

    /**
     * Only type must be non-null; message and translationKey may be null.
     */
    public Error(String type, String message, String translationKey) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.message = message;
        this.translationKey = translationKey;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTranslationKey() {
        return this.translationKey;
    }

    public final String getType() {
        return this.type;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setType(String type) {
        // setType rejects null the same way the constructor does, while setMessage accepts null.
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
