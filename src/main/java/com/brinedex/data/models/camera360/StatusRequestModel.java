/*
 * Carries the id whose status is requested. The id must be non-null both at construction and when
 * replaced through setId.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.Intrinsics;

public final class StatusRequestModel {
    private String id;

    public StatusRequestModel(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
}
