/*
 * Gson-mapped product record carrying name, type, format, dimensions, image count, delivery time,
 * a list of exterior types, a list of backdrops, and blur and tilt settings. @SerializedName maps
 * snake_case JSON keys onto the camelCase fields, while unannotated fields use their own names as
 * keys. Every field except id is final, so setId is the only way to change an instance after it is
 * built.
 */
package com.brinedex.data.models.product;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductCamera360Model implements Serializable {
    /**
     * The only non-final field, which setId can reassign after parsing or construction.
     */
    private int id;
    private final String name;
    private final String type;
    private final String format;
    private final String dimensions;
    @SerializedName("images_count")
    private final int imagesCount;
    @SerializedName("delivery_time")
    private final int deliveryTime;
    @SerializedName("v360_exterior_types")
    private final List<String> v360ExteriorTypes;
    private final boolean retouch;
    /**
     * The mask default for backdrops is null, whereas v360ExteriorTypes defaults to a new empty
     * list, so readers must null-check backdrops.
     */
    private final List<Backdrop> backdrops;
    private final boolean blurring;
    @SerializedName("blur_amount")
    private final int blurAmount;
    @SerializedName("maximal_horizontal_tilt")
    private final Integer maximalHorizontalTilt;

    public ProductCamera360Model(int id, String name, String type, String format, String dimensions, int imagesCount, int deliveryTime, List<String> v360ExteriorTypes, boolean retouch, List<Backdrop> backdrops, boolean blurring, int blurAmount, Integer maximalHorizontalTilt) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.format = format;
        this.dimensions = dimensions;
        this.imagesCount = imagesCount;
        this.deliveryTime = deliveryTime;
        this.v360ExteriorTypes = v360ExteriorTypes;
        this.retouch = retouch;
        this.backdrops = backdrops;
        this.blurring = blurring;
        this.blurAmount = blurAmount;
        this.maximalHorizontalTilt = maximalHorizontalTilt;
    }

    // Applies default values for the arguments whose bits are set in mask.
    public ProductCamera360Model(int id, String name, String type, String format, String dimensions, int imagesCount, int deliveryTime, List v360ExteriorTypes, boolean retouch, List backdrops, boolean blurring, int blurAmount, Integer maximalHorizontalTilt, int mask, DefaultConstructorMarker marker) {
        // Bit values follow parameter positions: 1 is id, and 32 (imagesCount) through 4096
        // (maximalHorizontalTilt); bits 2 to 16 are never checked, so name, type, format and
        // dimensions are always used as given. For example, mask 160, which is 128 + 32, with
        // imagesCount 36 yields imagesCount 0 and a fresh empty v360ExteriorTypes list. The raw
        // List parameters are passed unchecked into the typed constructor.
        this((mask & 1) != 0 ? 0 : id, name, type, format, dimensions, (mask & 32) != 0 ? 0 : imagesCount,
                (mask & 64) != 0 ? 0 : deliveryTime, (mask & 128) != 0 ? new ArrayList() : v360ExteriorTypes,
                (mask & 256) != 0 ? false : retouch, (mask & 512) != 0 ? null : backdrops,
                (mask & 1024) != 0 ? false : blurring, (mask & 2048) != 0 ? 0 : blurAmount,
                (mask & 4096) != 0 ? null : maximalHorizontalTilt);
    }

    public final List<Backdrop> getBackdrops() {
        return this.backdrops;
    }

    public final int getBlurAmount() {
        return this.blurAmount;
    }

    public final boolean getBlurring() {
        return this.blurring;
    }

    public final int getDeliveryTime() {
        return this.deliveryTime;
    }

    public final String getDimensions() {
        return this.dimensions;
    }

    public final String getFormat() {
        return this.format;
    }

    public final int getId() {
        return this.id;
    }

    public final int getImagesCount() {
        return this.imagesCount;
    }

    public final Integer getMaximalHorizontalTilt() {
        return this.maximalHorizontalTilt;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getRetouch() {
        return this.retouch;
    }

    public final String getType() {
        return this.type;
    }

    public final List<String> getV360ExteriorTypes() {
        return this.v360ExteriorTypes;
    }

    /**
     * Reassigns the only mutable field; every other value keeps its constructed value.
     */
    public final void setId(int id) {
        this.id = id;
    }
}
