/*
 * Immutable, serializable record that ties a product (id, name, dimension strings) to a media set
 * (original id, name), with optional collection and backdrop ids. Values are stored as given, with
 * no copying or checks. The second constructor lets callers leave out the dimension list and the
 * backdrop id by flagging them in a bit mask.
 */
package com.brinedex.data.models.video;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.List;

public final class MediaSetVideoProductDataModel implements Serializable {
    private final long productId;
    private final String productName;
    private final List<String> productDimension;
    private final long originalMediaSetId;
    private final String mediaSetName;
    /**
     * Boxed Long so that collection and backdrop ids can be absent (null), unlike the primitive
     * product and media set ids.
     */
    private final Long collectionId;
    private final Long backdropId;

    public MediaSetVideoProductDataModel(
            long productId,
            String productName,
            List<String> productDimension,
            long originalMediaSetId,
            String mediaSetName,
            Long collectionId,
            Long backdropId) {
        this.productId = productId;
        this.productName = productName;
        this.productDimension = productDimension;
        this.originalMediaSetId = originalMediaSetId;
        this.mediaSetName = mediaSetName;
        this.collectionId = collectionId;
        this.backdropId = backdropId;
    }

    public final Long getBackdropId() {
        return backdropId;
    }

    public final Long getCollectionId() {
        return collectionId;
    }

    public final String getMediaSetName() {
        return mediaSetName;
    }

    public final long getOriginalMediaSetId() {
        return originalMediaSetId;
    }

    public final List<String> getProductDimension() {
        return productDimension;
    }

    public final long getProductId() {
        return productId;
    }

    public final String getProductName() {
        return productName;
    }

    // Bits set in defaultsMask replace productDimension and backdropId with null.
    public MediaSetVideoProductDataModel(
            long productId,
            String productName,
            List<String> productDimension,
            long originalMediaSetId,
            String mediaSetName,
            Long collectionId,
            Long backdropId,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Only bits 0x04 and 0x40 are tested; they match the third and seventh parameters. Every
        // other bit is ignored and marker is never read. Example: mask 0x44 stores null for both,
        // while mask 0x04 nulls only productDimension and keeps backdropId.
        this(productId, productName, (defaultsMask & 4) != 0 ? null : productDimension, originalMediaSetId,
                mediaSetName, collectionId, (defaultsMask & 0x40) != 0 ? null : backdropId);
    }
}
