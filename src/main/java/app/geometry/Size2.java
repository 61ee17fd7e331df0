package app.geometry;

import androidx.core.util.Preconditions;

/**
 * Value equality integer size dimensions class.
 *
 */
public final class Size2 {

    /**
     * Special size which represents unspecified width and height for a size.
     */
    public static final Size2 UNSPECIFIED = new Size2(-1, -1);

    /**
     * Special size which represents 0 width and height for a size.
     */
    public static final Size2 ZERO = new Size2(0, 0);

    private final int width;
    private final int height;

    /**
     * Size2(-1, 5) passes the check; Size2(-2, 0) fails it.
     */
    public Size2(int width, int height) {
        // -1 is used as sentinel value for unspecified size.
        Preconditions.checkArgument(
                (width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (obj instanceof Size2) {
            Size2 other = (Size2) obj;
            return width == other.width && height == other.height;
        } else {
            return false;
        }
    }

    /**
     * For example, width 1 becomes 0x00010000; with height 2 the hash is 0x00010002. (2, 1) gives
     * 0x00020001, so swapped dimensions stay distinct.
     */
    @Override
    public int hashCode() {
        // Swaps the two halves of width before combining it with height.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        // UNSPECIFIED prints as "-1x-1".
        return width + "x" + height;
    }
}
