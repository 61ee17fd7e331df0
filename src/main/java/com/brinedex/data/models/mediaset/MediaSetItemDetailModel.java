/*
 * Keeps a MediaSetModel, its Product and a MediaSetImagesAdapter.ItemSelectedListener together in
 * one object. All three are required at construction and cannot be replaced afterwards.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import com.brinedex.data.models.product.Product;

import app.mediaset4.MediaSetImagesAdapter;

public final class MediaSetItemDetailModel {
    /**
     * Held by a strong reference, unlike SubmitStateModel listeners, which are wrapped in
     * WeakReference, so this listener lives as long as the model.
     */
    private final MediaSetImagesAdapter.ItemSelectedListener mediaSetItemEditListener;
    private final MediaSetModel mediaSetsItem;
    private final Product product;

    /**
     * All three arguments must be non-null.
     */
    public MediaSetItemDetailModel(MediaSetModel mediaSetsItem, Product product, MediaSetImagesAdapter.ItemSelectedListener mediaSetItemEditListener) {
        Intrinsics.checkNotNullParameter(mediaSetsItem, "mediaSetsItem");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(mediaSetItemEditListener, "mediaSetItemEditListener");
        this.mediaSetsItem = mediaSetsItem;
        this.product = product;
        this.mediaSetItemEditListener = mediaSetItemEditListener;
    }

    public final MediaSetImagesAdapter.ItemSelectedListener getMediaSetItemEditListener() {
        return this.mediaSetItemEditListener;
    }

    public final MediaSetModel getMediaSetsItem() {
        return this.mediaSetsItem;
    }

    public final Product getProduct() {
        return this.product;
    }
}
