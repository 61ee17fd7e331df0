/*
 * Holds the file URL from a status result. The setter and the one-argument constructor reject
 * null, and the no-argument form starts with an empty string.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatusParametersResultModel {
    private String fileUrl;

    public StatusParametersResultModel() {
        // Goes through the mask constructor with bit 1 set, so the null argument is discarded and
        // fileUrl becomes "".
        this(null, 1, null);
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final void setFileUrl(String fileUrl) {
        Intrinsics.checkNotNullParameter(fileUrl, "<set-?>");
        this.fileUrl = fileUrl;
    }

    public StatusParametersResultModel(String fileUrl) {
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        this.fileUrl = fileUrl;
    }

    // Applies the default value for the parameter flagged in the mask.
    public StatusParametersResultModel(String fileUrl, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "" : fileUrl);
    }
}
