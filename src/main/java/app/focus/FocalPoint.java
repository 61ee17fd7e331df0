/*
 * Immutable pair of preview coordinates, compared by value.
 */
package app.focus;

/**
 * A tap position on the preview, in view pixels, where focus and metering should go.
 */
public final class FocalPoint {
    private final float x;
    private final float y;

    public FocalPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "FocalPoint(x=" + x + ", y=" + y + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FocalPoint)) return false;
        FocalPoint other = (FocalPoint) o;
        // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which matches
        // the floatToIntBits values hashCode uses.
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        // Example: (0, 0) hashes to 0, while (1, 0) gives 1065353216 * 31, which wraps around on
        // int overflow.
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }
}
