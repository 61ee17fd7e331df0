/*
 * Immutable pairing of a scale factor and an on/off flag, created only through its nested builder.
 * The builder's build copies its current fields, which start at 0.5 and false, into a new
 * instance. Equality and hash cover both fields.
 */
package app.options;

import com.google.android.gms.common.internal.Objects;

public class ScaleFlagOption {
    private final boolean enabled;
    private final float scale;

    private ScaleFlagOption(float scale, boolean enabled) {
        this.scale = scale;
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScaleFlagOption)) {
            return false;
        }
        ScaleFlagOption scaleFlagOption = (ScaleFlagOption) obj;
        // Float.compare treats NaN as equal to itself and treats 0.0f and -0.0f as different.
        return Float.compare(this.scale, scaleFlagOption.scale) == 0 && this.enabled == scaleFlagOption.enabled;
    }

    public int hashCode() {
        return Objects.hashCode(this.scale, this.enabled);
    }

    public static class ScaleFlagOptionBuilder {
        private boolean enabled = false;
        private float scale = 0.5f;

        public ScaleFlagOption build() {
            return new ScaleFlagOption(this.scale, this.enabled);
        }
    }
}
