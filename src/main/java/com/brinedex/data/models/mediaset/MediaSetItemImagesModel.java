/*
 * Every field has a public setter, and all start at 0, false or an empty list. Current and
 * original counts are kept separately for regular and special images, next to an int type, a flag
 * for the 360 suggestion and the image list.
 */
package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the images of one media set and their quantities.
 */
public final class MediaSetItemImagesModel {
    /**
     * Set independently of mediaSetItemImagesList, and nothing here keeps it equal to the list
     * size.
     */
    private int imagesQuantity;
    private boolean isDisplayAdd360MediasetsSuggestion;
    /**
     * Original counts are stored beside the current ones, and no code here keeps the two pairs in
     * step.
     */
    private int originalImagesQuantity;
    private int originalSpecialImagesQuantity;
    private int specialImagesQuantity;
    private int type;
    /**
     * Never null: it starts as an empty ArrayList and the setter rejects null. The getter returns
     * this live list, so callers that add to it change this model.
     */
    private List<MediaSetItemLoadImagesModel> mediaSetItemImagesList = new ArrayList();

    public final int getImagesQuantity() {
        return this.imagesQuantity;
    }

    public final List<MediaSetItemLoadImagesModel> getMediaSetItemImagesList() {
        return this.mediaSetItemImagesList;
    }

    public final int getOriginalImagesQuantity() {
        return this.originalImagesQuantity;
    }

    public final int getOriginalSpecialImagesQuantity() {
        return this.originalSpecialImagesQuantity;
    }

    public final int getSpecialImagesQuantity() {
        return this.specialImagesQuantity;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isDisplayAdd360MediasetsSuggestion() {
        return this.isDisplayAdd360MediasetsSuggestion;
    }

    public final void setDisplayAdd360MediasetsSuggestion(boolean isDisplayAdd360MediasetsSuggestion) {
        this.isDisplayAdd360MediasetsSuggestion = isDisplayAdd360MediasetsSuggestion;
    }

    public final void setImagesQuantity(int imagesQuantity) {
        this.imagesQuantity = imagesQuantity;
    }

    /**
     * Replaces the list reference rather than copying elements into the old list.
     */
    public final void setMediaSetItemImagesList(List<MediaSetItemLoadImagesModel> mediaSetItemImagesList) {
        Intrinsics.checkNotNullParameter(mediaSetItemImagesList, "<set-?>");
        this.mediaSetItemImagesList = mediaSetItemImagesList;
    }

    public final void setOriginalImagesQuantity(int originalImagesQuantity) {
        this.originalImagesQuantity = originalImagesQuantity;
    }

    public final void setOriginalSpecialImagesQuantity(int originalSpecialImagesQuantity) {
        this.originalSpecialImagesQuantity = originalSpecialImagesQuantity;
    }

    public final void setSpecialImagesQuantity(int specialImagesQuantity) {
        this.specialImagesQuantity = specialImagesQuantity;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
