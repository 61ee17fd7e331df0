/*
 * Tracks one media set through a series of steps, each recorded as its own mutable flag: creating
 * the 360 media set, uploading the photo, checking status and submitting. It also keeps an
 * interior processing entity id and whether stabilization happens on the server side. Every
 * constructor chain ends in the seven-argument constructor, which rejects a null media set, and
 * setMediaSet enforces the same rule later. The setters are independent, so nothing here enforces
 * an order between steps; callers decide it.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingSubmitCamera360Model {
    /**
     * Starts at 0 from both short constructors until a caller sets it.
     */
    private long interiorProcessingEntityId;
    private boolean isCheckedStatus;
    private boolean isCreatedMediaSet360;
    private boolean isSubmittedPhoto;
    private boolean isUploadedPhoto;
    private MediaSetCamera360Model mediaSet;
    /**
     * Defaults to true in the one-argument constructor, and in the mask constructor when bit 64 is
     * set.
     */
    private boolean shouldStabilizeOnServerSide;

    /**
     * Rejects a null mediaSet before any field is written; the other flags and the id are taken as
     * given.
     */
    public ProcessingSubmitCamera360Model(long interiorProcessingEntityId, boolean isCreatedMediaSet360, boolean isUploadedPhoto, boolean isCheckedStatus, boolean isSubmittedPhoto, MediaSetCamera360Model mediaSet, boolean shouldStabilizeOnServerSide) {
        Intrinsics.checkNotNullParameter(mediaSet, "mediaSet");
        this.interiorProcessingEntityId = interiorProcessingEntityId;
        this.isCreatedMediaSet360 = isCreatedMediaSet360;
        this.isUploadedPhoto = isUploadedPhoto;
        this.isCheckedStatus = isCheckedStatus;
        this.isSubmittedPhoto = isSubmittedPhoto;
        this.mediaSet = mediaSet;
        this.shouldStabilizeOnServerSide = shouldStabilizeOnServerSide;
    }

    /** A new submission: no step done yet; stabilization on the server unless told otherwise. */
    public ProcessingSubmitCamera360Model(MediaSetCamera360Model mediaSet) {
        // Passes true here, then the chain reaches the full constructor with id 0 and all four
        // step flags false.
        this(mediaSet, true);
    }

    /**
     * Starts a fresh submission with id 0 and every step flag false, keeping the caller's
     * stabilization choice.
     */
    public ProcessingSubmitCamera360Model(MediaSetCamera360Model mediaSet, boolean shouldStabilizeOnServerSide) {
        this(0L, false, false, false, false, mediaSet, shouldStabilizeOnServerSide);
    }

    public final long getInteriorProcessingEntityId() {
        return this.interiorProcessingEntityId;
    }

    public final MediaSetCamera360Model getMediaSet() {
        return this.mediaSet;
    }

    public final boolean getShouldStabilizeOnServerSide() {
        return this.shouldStabilizeOnServerSide;
    }

    public final boolean isCheckedStatus() {
        return this.isCheckedStatus;
    }

    public final boolean isCreatedMediaSet360() {
        return this.isCreatedMediaSet360;
    }

    public final boolean isSubmittedPhoto() {
        return this.isSubmittedPhoto;
    }

    public final boolean isUploadedPhoto() {
        return this.isUploadedPhoto;
    }

    public final void setCheckedStatus(boolean isCheckedStatus) {
        this.isCheckedStatus = isCheckedStatus;
    }

    public final void setCreatedMediaSet360(boolean isCreatedMediaSet360) {
        this.isCreatedMediaSet360 = isCreatedMediaSet360;
    }

    public final void setInteriorProcessingEntityId(long interiorProcessingEntityId) {
        this.interiorProcessingEntityId = interiorProcessingEntityId;
    }

    public final void setMediaSet(MediaSetCamera360Model mediaSet) {
        // Keeps the constructor's non-null rule, so getMediaSet does not return null.
        Intrinsics.checkNotNullParameter(mediaSet, "<set-?>");
        this.mediaSet = mediaSet;
    }

    public final void setShouldStabilizeOnServerSide(boolean shouldStabilizeOnServerSide) {
        this.shouldStabilizeOnServerSide = shouldStabilizeOnServerSide;
    }

    public final void setSubmittedPhoto(boolean isSubmittedPhoto) {
        this.isSubmittedPhoto = isSubmittedPhoto;
    }

    public final void setUploadedPhoto(boolean isUploadedPhoto) {
        this.isUploadedPhoto = isUploadedPhoto;
    }

    @Override
    public String toString() {
        // Multi-line dump of all seven fields, each followed by a semicolon and newline except the
        // last, which has no newline. mediaSet is printed through its own toString.
        return "{interiorProcessingEntityId = " + this.interiorProcessingEntityId + ";\n" + ("isCreatedMediaSet360 = " + this.isCreatedMediaSet360 + ";\n") + ("isUploadedPhoto = " + this.isUploadedPhoto + ";\n") + ("isCheckedStatus = " + this.isCheckedStatus + ";\n") + ("isSubmittedPhoto = " + this.isSubmittedPhoto + ";\n") + ("mediaSet = " + this.mediaSet + ";\n") + ("shouldStabilizeOnServerSide = " + this.shouldStabilizeOnServerSide + ";") + "}";
    }

    // Applies the default values for the parameters flagged in the mask.
    public ProcessingSubmitCamera360Model(long interiorProcessingEntityId, boolean isCreatedMediaSet360, boolean isUploadedPhoto, boolean isCheckedStatus, boolean isSubmittedPhoto, MediaSetCamera360Model mediaSet, boolean shouldStabilizeOnServerSide, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 reset the id and the four step flags to 0 or false, and bit 64
        // forces stabilization to true. mediaSet is never defaulted and must still be non-null.
        // Example: mask 94 (64+16+8+4+2) keeps the id and mediaSet, clears all four flags and sets
        // stabilization true.
        this((defaultsMask & 1) != 0 ? 0L : interiorProcessingEntityId, (defaultsMask & 2) != 0 ? false : isCreatedMediaSet360, (defaultsMask & 4) != 0 ? false : isUploadedPhoto, (defaultsMask & 8) != 0 ? false : isCheckedStatus, (defaultsMask & 16) != 0 ? false : isSubmittedPhoto, mediaSet, (defaultsMask & 64) != 0 ? true : shouldStabilizeOnServerSide);
    }
}
