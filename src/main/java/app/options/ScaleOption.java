/*
 * Immutable scale factor created only through its nested builder, which starts at 0.5. Equality
 * compares the single float with ==, and the hash is built from that same value.
 */
package app.options;

import com.google.android.gms.common.internal.Objects;

public class ScaleOption {
    private final float scale;

    private ScaleOption(float scale) {
        this.scale = scale;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScaleOption)) {
            return false;
        }
        return this.scale == ((ScaleOption) obj).scale;
    }

    public int hashCode() {
        return Objects.hashCode(this.scale);
    }

    public static class ScaleOptionBuilder {
        private float scale = 0.5f;

        public ScaleOption build() {
            return new ScaleOption(this.scale);
        }
    }
}
