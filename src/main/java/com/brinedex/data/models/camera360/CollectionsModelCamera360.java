/*
 * Carries a collection's numeric id, name and list of media sets as a mutable bean that Gson maps
 * from JSON. The setters replace fields without checks, so name and mediasets may be null.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brinedex.data.models.mediaset.MediaSetModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class CollectionsModelCamera360 {
    /**
     * Gson reads and writes this field under the JSON key "id" instead of its Java name.
     */
    @SerializedName("id")
    private long collectionId;
    private String name;
    private List<MediaSetModel> mediasets;

    public CollectionsModelCamera360(long collectionId, String name, List<MediaSetModel> mediasets) {
        this.collectionId = collectionId;
        this.name = name;
        this.mediasets = mediasets;
    }

    public final long getCollectionId() {
        return this.collectionId;
    }

    public final List<MediaSetModel> getMediasets() {
        return this.mediasets;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public final void setMediasets(List<MediaSetModel> mediaSetModels) {
        this.mediasets = mediaSetModels;
    }

    public final void setName(String name) {
        this.name = name;
    }

    // Applies the default values for the parameters flagged in the mask.
    public CollectionsModelCamera360(long collectionId, String name, List mediasets, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 turns name into null and bit 4 gives a new empty ArrayList; collectionId has no
        // default. Example: a mask of 6 ignores both passed values and yields (collectionId, null,
        // []).
        this(collectionId, (defaultsMask & 2) != 0 ? null : name, (defaultsMask & 4) != 0 ? new ArrayList() : mediasets);
    }
}
