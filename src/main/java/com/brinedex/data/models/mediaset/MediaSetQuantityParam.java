/*
 * Immutable pair of an int type and a number of media sets.
 */
package com.brinedex.data.models.mediaset;

public final class MediaSetQuantityParam {
    private final int quantityMediaSets;
    private final int type;

    /**
     * type comes first in the parameters, and neither value is range-checked.
     */
    public MediaSetQuantityParam(int type, int quantityMediaSets) {
        this.type = type;
        this.quantityMediaSets = quantityMediaSets;
    }

    public final int getQuantityMediaSets() {
        return this.quantityMediaSets;
    }

    public final int getType() {
        return this.type;
    }
}
