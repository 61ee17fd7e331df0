/*
 * Serializable description of a video product read from JSON. Gson maps the snake_case keys named
 * in @SerializedName onto fields and matches the rest by field name. Gson can use the no-argument
 * constructor, which goes through the mask constructor with every bit set, so a fresh instance
 * starts with id 0, empty name and ratio, zero counts, false, and null lists and objects. Only id
 * can change afterwards, through setId; every other field is final and is set only by the
 * constructors or by reflection.
 */
package com.brinedex.data.models.video;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;
import com.brinedex.data.models.product.Backdrop;

import java.io.Serializable;
import java.util.List;

public class VideoProductModel implements Serializable {
    /**
     * Not final, so setId can assign an id after construction or deserialization; getId returns 0
     * when nothing has set it.
     */
    private long id;

    private final String name;

    /**
     * The JSON key is "format" while the field and getter say ratio, so renaming the field keeps
     * the JSON mapping intact.
     */
    @SerializedName("format")
    private final String ratio;

    /**
     * Boxed Integer, so a missing duration stays null rather than 0; unboxing it without a check
     * throws NullPointerException.
     */
    private final Integer duration;

    private final List<String> dimensions;

    /**
     * Primitive int, so a missing delivery_time keeps the default 0 from the no-argument
     * constructor, and a real 0 cannot be told apart from an absent key.
     */
    @SerializedName("delivery_time")
    private final int deliveryTime;

    private final List<String> extensions;

    @SerializedName("video_overlay_assets")
    private final List<VideoOverlayAsset> videoOverlayAssets;

    @SerializedName("video_insert_assets")
    private final List<VideoInsertAsset> videoInsertAssets;

    @SerializedName("special_count")
    private final int specialCount;

    @SerializedName("specials_duration")
    private final int specialsDuration;

    @SerializedName("guide_bindings")
    private final List<GuideVideoModel> guides;

    @SerializedName("documentation_spin")
    private final boolean documentationSpin;

    private final SpecialModel special;

    private final List<VideoMusicModel> musics;

    private final List<Backdrop> backdrops;

    public VideoProductModel() {
        // 65535 is 0xFFFF, the low sixteen bits, one for each parameter. Every argument here is
        // therefore replaced by its default and the nulls and zeros passed in never matter. Name
        // and ratio become "", not null.
        this(0, null, null, null, null, 0, null, null, null,
                0, 0, null, false, null, null, null, 65535, null);
    }

    public final List<Backdrop> getBackdrops() {
        return backdrops;
    }

    public final int getDeliveryTime() {
        return deliveryTime;
    }

    public final List<String> getDimensions() {
        return dimensions;
    }

    public final boolean getDocumentationSpin() {
        return documentationSpin;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final List<String> getExtensions() {
        return extensions;
    }

    public final List<GuideVideoModel> getGuides() {
        return guides;
    }

    public final long getId() {
        return id;
    }

    public final List<VideoMusicModel> getMusics() {
        return musics;
    }

    public final String getName() {
        return name;
    }

    public final String getRatio() {
        return ratio;
    }

    public final SpecialModel getSpecial() {
        return special;
    }

    public final int getSpecialCount() {
        return specialCount;
    }

    public final int getSpecialsDuration() {
        return specialsDuration;
    }

    public final List<VideoInsertAsset> getVideoInsertAssets() {
        return videoInsertAssets;
    }

    public final List<VideoOverlayAsset> getVideoOverlayAssets() {
        return videoOverlayAssets;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names (format, delivery_time, guide_bindings and so on) rather
        // than the field names, so the output can be compared with the raw response.
        long currentId = id;
        String currentName = name;
        String currentRatio = ratio;
        Integer currentDuration = duration;
        List<String> currentDimensions = dimensions;
        int currentDeliveryTime = deliveryTime;
        List<String> currentExtensions = extensions;
        List<VideoOverlayAsset> currentOverlayAssets = videoOverlayAssets;
        List<VideoInsertAsset> currentInsertAssets = videoInsertAssets;
        int currentSpecialCount = specialCount;
        int currentSpecialsDuration = specialsDuration;
        List<GuideVideoModel> currentGuides = guides;
        SpecialModel currentSpecial = special;
        List<VideoMusicModel> currentMusics = musics;
        List<Backdrop> currentBackdrops = backdrops;
        return "VideoProductModel(\nid=" + currentId + ",\nname=" + currentName + ",\nformat=" + currentRatio + ",\nduration=" + currentDuration + ",\ndimensions=" + currentDimensions + ",\ndelivery_time=" + currentDeliveryTime + ",\nextensions=" + currentExtensions + ",\nvideo_overlay_assets=" + currentOverlayAssets + ",\nvideo_insert_assets=" + currentInsertAssets + ",\nspecial_count=" + currentSpecialCount + ",\nspecials_duration=" + currentSpecialsDuration + ",\nguide_bindings=" + currentGuides + ",\nspecial=" + currentSpecial + ",\nmusics=" + currentMusics + ",\n,backdrops=" + currentBackdrops + ")";
    }

    public VideoProductModel(
            long id,
            String name,
            String ratio,
            Integer duration,
            List<String> dimensions,
            int deliveryTime,
            List<String> extensions,
            List<VideoOverlayAsset> videoOverlayAssets,
            List<VideoInsertAsset> videoInsertAssets,
            int specialCount,
            int specialsDuration,
            List<GuideVideoModel> guides,
            boolean documentationSpin,
            SpecialModel special,
            List<VideoMusicModel> musics,
            List<Backdrop> backdrops) {
        // Arguments are stored as given: lists are kept by reference, not copied, and nothing is
        // checked for null. A caller that keeps a list it passed in will see any later changes to
        // that list reflected here.
        this.id = id;
        this.name = name;
        this.ratio = ratio;
        this.duration = duration;
        this.dimensions = dimensions;
        this.deliveryTime = deliveryTime;
        this.extensions = extensions;
        this.videoOverlayAssets = videoOverlayAssets;
        this.videoInsertAssets = videoInsertAssets;
        this.specialCount = specialCount;
        this.specialsDuration = specialsDuration;
        this.guides = guides;
        this.documentationSpin = documentationSpin;
        this.special = special;
        this.musics = musics;
        this.backdrops = backdrops;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public VideoProductModel(
            long id,
            String name,
            String ratio,
            Integer duration,
            List<String> dimensions,
            int deliveryTime,
            List<String> extensions,
            List<VideoOverlayAsset> videoOverlayAssets,
            List<VideoInsertAsset> videoInsertAssets,
            int specialCount,
            int specialsDuration,
            List<GuideVideoModel> guides,
            boolean documentationSpin,
            SpecialModel special,
            List<VideoMusicModel> musics,
            List<Backdrop> backdrops,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit value 2^n covers the parameter at zero-based position n: 1 is id, 2 name, 4 ratio, 8
        // duration, and so on up to 32768 for backdrops. Defaults are 0 for id and the ints, ""
        // for name and ratio, false for documentationSpin and null for the rest. Example: mask 6
        // (2+4) gives name "" and ratio "" and keeps everything else; mask 0 passes every argument
        // through unchanged. marker is never read.
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? "" : name, (defaultsMask & 4) != 0 ? "" : ratio, (defaultsMask & 8) != 0 ? null : duration, (defaultsMask & 16) != 0 ? null : dimensions, (defaultsMask & 32) != 0 ? 0 : deliveryTime, (defaultsMask & 64) != 0 ? null : extensions, (defaultsMask & 128) != 0 ? null : videoOverlayAssets, (defaultsMask & 256) != 0 ? null : videoInsertAssets, (defaultsMask & 512) != 0 ? 0 : specialCount, (defaultsMask & 1024) != 0 ? 0 : specialsDuration, (defaultsMask & 2048) != 0 ? null : guides, (defaultsMask & 4096) != 0 ? false : documentationSpin, (defaultsMask & 8192) != 0 ? null : special, (defaultsMask & 16384) != 0 ? null : musics, (defaultsMask & 32768) != 0 ? null : backdrops);
    }
}
