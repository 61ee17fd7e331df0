/*
 * Serializable holder of a display name and an image URL, both final; the constructor takes name
 * first, then imageUrl.
 */
package com.brinedex.data.models.misc;

import java.io.Serializable;

public final class GalleryModel
implements Serializable {
    private final String imageUrl;
    private final String name;

    public GalleryModel(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }
}
