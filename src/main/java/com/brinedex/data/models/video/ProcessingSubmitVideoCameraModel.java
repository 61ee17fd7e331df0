/*
 * Mutable progress record for a video submission: three flags note whether the video set was
 * created, the video uploaded and the submission made, alongside the video set and its upload URL.
 * The class enforces no order among the flags; callers flip them through setters as each step
 * completes. The primary constructor accepts nulls, but the setters for videoSet and uploadUrl
 * throw on null. The mask constructor can default the flags to false and the URL to "".
 */
package com.brinedex.data.models.video;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessingSubmitVideoCameraModel {
    private boolean isCreatedVideoSet;
    private boolean isUploadedVideo;
    private boolean isSubmitted;
    private VideoSetModel videoSet;
    private String uploadUrl;

    public ProcessingSubmitVideoCameraModel(boolean isCreatedVideoSet, boolean isUploadedVideo, boolean isSubmitted, VideoSetModel videoSet, String uploadUrl) {
        this.isCreatedVideoSet = isCreatedVideoSet;
        this.isUploadedVideo = isUploadedVideo;
        this.isSubmitted = isSubmitted;
        this.videoSet = videoSet;
        this.uploadUrl = uploadUrl;
    }

    public final String getUploadUrl() {
        return uploadUrl;
    }

    public final VideoSetModel getVideoSet() {
        return videoSet;
    }

    public final boolean isCreatedVideoSet() {
        return isCreatedVideoSet;
    }

    public final boolean isSubmitted() {
        return isSubmitted;
    }

    public final boolean isUploadedVideo() {
        return isUploadedVideo;
    }

    public final void setCreatedVideoSet(boolean createdVideoSet) {
        isCreatedVideoSet = createdVideoSet;
    }

    public final void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    public final void setUploadUrl(String uploadUrl) {
        // checkNotNullParameter throws on null, so uploadUrl can never become null through this
        // setter, although the constructor may still store null.
        Intrinsics.checkNotNullParameter(uploadUrl, "<set-?>");
        this.uploadUrl = uploadUrl;
    }

    public final void setUploadedVideo(boolean uploadedVideo) {
        isUploadedVideo = uploadedVideo;
    }

    public final void setVideoSet(VideoSetModel videoSetModel) {
        Intrinsics.checkNotNullParameter(videoSetModel, "<set-?>");
        this.videoSet = videoSetModel;
    }

    /**
     * The printed labels (isCreatedMediaSet360, isUploadedPhoto, isSubmittedPhoto, mediaSet)
     * differ from the field names, so match log output by these labels rather than by the fields.
     */
    public String toString() {
        boolean createdVideoSet = isCreatedVideoSet;
        boolean uploadedVideo = isUploadedVideo;
        boolean submitted = isSubmitted;
        VideoSetModel videoSetModel = videoSet;
        String url = uploadUrl;
        return "{isCreatedMediaSet360 = " + createdVideoSet + ";\nisUploadedPhoto = " + uploadedVideo + ";\nisSubmittedPhoto = " + submitted + ";\nmediaSet = " + videoSetModel + ";\nuploadUrl = " + url;
    }

    // Bits set in defaultsMask replace the flags with false and uploadUrl with "".
    public ProcessingSubmitVideoCameraModel(boolean isCreatedVideoSet, boolean isUploadedVideo, boolean isSubmitted,
            VideoSetModel videoSet, String uploadUrl, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 default the three flags and bit 0x10 defaults the URL. Bit 8, the
        // videoSet position, is not tested, so videoSet always passes through. Example: mask 0x11
        // gives isCreatedVideoSet false and uploadUrl "" and keeps the other values.
        this((defaultsMask & 1) != 0 ? false : isCreatedVideoSet, (defaultsMask & 2) != 0 ? false : isUploadedVideo,
                (defaultsMask & 4) != 0 ? false : isSubmitted, videoSet, (defaultsMask & 0x10) != 0 ? "" : uploadUrl);
    }
}
