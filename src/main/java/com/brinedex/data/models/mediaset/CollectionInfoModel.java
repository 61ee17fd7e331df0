/*
 * Serializable record of three media-set counts, classic, interior and exterior, whose JSON names
 * Gson maps through SerializedName. The values are fixed once built.
 */
package com.brinedex.data.models.mediaset;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CollectionInfoModel implements Serializable {

    @SerializedName("classic_mediasets_count")
    private final int classicMediaSetsCount;

    @SerializedName("exterior_mediasets_count")
    private final int exteriorMediaSetsCount;

    @SerializedName("interior_mediasets_count")
    private final int interiorMediaSetsCount;

    /**
     * Parameter order is classic, interior, exterior, which differs from the field order, so
     * positional callers must follow this signature. Counts are plain ints with no range check.
     */
    public CollectionInfoModel(int classicMediaSetsCount, int interiorMediaSetsCount, int exteriorMediaSetsCount) {
        this.classicMediaSetsCount = classicMediaSetsCount;
        this.interiorMediaSetsCount = interiorMediaSetsCount;
        this.exteriorMediaSetsCount = exteriorMediaSetsCount;
    }

    public final int getClassicMediaSetsCount() {
        return this.classicMediaSetsCount;
    }

    public final int getExteriorMediaSetsCount() {
        return this.exteriorMediaSetsCount;
    }

    public final int getInteriorMediaSetsCount() {
        return this.interiorMediaSetsCount;
    }
}
