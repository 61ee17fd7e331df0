/*
 * Holds final references to four android.text.Spannable texts, for delivery time, image ratio,
 * delivery resolution and delivery file type, so each value keeps its styling. The constructor
 * order is deliveryTime, imageRatio, imageDeliveryResolution, imageDeliveryFileType, which differs
 * from the field order, so arguments must be matched by position.
 */
package com.brinedex.data.models.product;

import android.text.Spannable;

public final class ProductDescriptionModel {
    /**
     * Only the references are final; the Spannable objects themselves can still have their spans
     * changed by whoever holds them.
     */
    private final Spannable deliveryTime;
    private final Spannable imageDeliveryFileType;
    private final Spannable imageDeliveryResolution;
    private final Spannable imageRatio;

    public ProductDescriptionModel(Spannable deliveryTime, Spannable imageRatio, Spannable imageDeliveryResolution, Spannable imageDeliveryFileType) {
        this.deliveryTime = deliveryTime;
        this.imageRatio = imageRatio;
        this.imageDeliveryResolution = imageDeliveryResolution;
        this.imageDeliveryFileType = imageDeliveryFileType;
    }

    public final Spannable getDeliveryTime() {
        return this.deliveryTime;
    }

    public final Spannable getImageDeliveryFileType() {
        return this.imageDeliveryFileType;
    }

    public final Spannable getImageDeliveryResolution() {
        return this.imageDeliveryResolution;
    }

    public final Spannable getImageRatio() {
        return this.imageRatio;
    }
}
