/*
 * Immutable bundle of styled text describing one media set, held as Spannable values: id, creation
 * and order dates, creator, product name, image ratio, delivery resolution and file type. It also
 * holds the set's images model and an int type. Each getter returns the stored object itself.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import android.text.Spannable;

public final class MediaSetDescriptionModel {
    private final Spannable imageDeliveryFileType;
    private final Spannable imageDeliveryResolution;
    private final Spannable imageRatio;
    private final Spannable mediaSetCreatedBy;
    private final Spannable mediaSetDateCreated;
    private final Spannable mediaSetDateOrdered;
    private final Spannable mediaSetId;
    private final MediaSetItemImagesModel mediaSetItemImagesModel;
    private final Spannable productName;
    /**
     * Plain int with no range check here. It is separate from the type held inside
     * mediaSetItemImagesModel.
     */
    private final int type;

    /**
     * mediaSetId, the two dates, mediaSetCreatedBy and mediaSetItemImagesModel must be non-null.
     * productName, imageRatio, imageDeliveryResolution and imageDeliveryFileType may be null, so
     * their getters can return null. Spannable arguments are stored as given, so later span
     * changes made by the caller show through the getters.
     */
    public MediaSetDescriptionModel(Spannable mediaSetId, Spannable mediaSetDateCreated, Spannable mediaSetDateOrdered, Spannable mediaSetCreatedBy, MediaSetItemImagesModel mediaSetItemImagesModel, Spannable productName, Spannable imageRatio, Spannable imageDeliveryResolution, Spannable imageDeliveryFileType, int type) {
        Intrinsics.checkNotNullParameter(mediaSetId, "mediaSetId");
        Intrinsics.checkNotNullParameter(mediaSetDateCreated, "mediaSetDateCreated");
        Intrinsics.checkNotNullParameter(mediaSetDateOrdered, "mediaSetDateOrdered");
        Intrinsics.checkNotNullParameter(mediaSetCreatedBy, "mediaSetCreatedBy");
        Intrinsics.checkNotNullParameter(mediaSetItemImagesModel, "mediaSetItemImagesModel");
        this.mediaSetId = mediaSetId;
        this.mediaSetDateCreated = mediaSetDateCreated;
        this.mediaSetDateOrdered = mediaSetDateOrdered;
        this.mediaSetCreatedBy = mediaSetCreatedBy;
        this.mediaSetItemImagesModel = mediaSetItemImagesModel;
        this.productName = productName;
        this.imageRatio = imageRatio;
        this.imageDeliveryResolution = imageDeliveryResolution;
        this.imageDeliveryFileType = imageDeliveryFileType;
        this.type = type;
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

    public final Spannable getMediaSetCreatedBy() {
        return this.mediaSetCreatedBy;
    }

    public final Spannable getMediaSetDateCreated() {
        return this.mediaSetDateCreated;
    }

    public final Spannable getMediaSetDateOrdered() {
        return this.mediaSetDateOrdered;
    }

    public final Spannable getMediaSetId() {
        return this.mediaSetId;
    }

    public final MediaSetItemImagesModel getMediaSetItemImagesModel() {
        return this.mediaSetItemImagesModel;
    }

    public final Spannable getProductName() {
        return this.productName;
    }

    public final int getType() {
        return this.type;
    }
}
