/*
 * Frames-per-second range that is both a camera setting and a closed integer range. Containment,
 * bounds and emptiness are delegated to an IntRange built from the same min and max.
 */
package app.camera6;

import app.setting.CameraSetting;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;

public final class FpsRange implements CameraSetting, ClosedRange {
    private final int min;
    private final int max;
    private final IntRange range;

    /**
     * Both bounds are inclusive: FpsRange(15, 30) contains 15 and 30 but not 31.
     */
    public boolean contains(int value) {
        return this.range.contains(value);
    }

    @Override
    public Integer getEndInclusive() {
        return this.range.getEndInclusive();
    }

    @Override
    public boolean contains(Comparable value) {
        // An argument that is not a Number fails with ClassCastException. A Number is truncated to
        // int first, so 30.9 counts as 30.
        return this.contains(((Number) value).intValue());
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    @Override
    public Integer getStart() {
        return this.range.getStart();
    }

    public final boolean isFixed() {
        // True for a constant rate such as FpsRange(30, 30).
        return max == min;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when min exceeds max; nothing in the constructor rules that out.
        return this.range.isEmpty();
    }

    @Override
    public String toString() {
        return "FpsRange(min=" + this.min + ", max=" + this.max + ")";
    }

    public FpsRange(int min, int max) {
        super();
        this.min = min;
        this.max = max;
        this.range = new IntRange(this.min, this.max);
    }

    @Override
    public int hashCode() {
        // FpsRange(15, 30) hashes to 15*31+30 = 495.
        return min * 31 + max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FpsRange)) {
            return false;
        } else {
            FpsRange other = (FpsRange) o;
            if (min != other.min) {
                return false;
            } else {
                return max == other.max;
            }
        }
    }
}
