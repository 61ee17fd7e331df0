/*
 * Immutable value pairing a camera id with its focal length and its equivalent focal length, with
 * value-based equality, hashing and text form.
 */
package app.camera6;

import kotlin.jvm.internal.Intrinsics;

public final class CameraFocalLengths {
    private final String cameraId;
    private final float focalLength;
    private final float equivalentFocalLength;

    public final String getCameraId() {
        return cameraId;
    }

    public final float getFocalLength() {
        return focalLength;
    }

    public final float getEquivalentFocalLength() {
        return equivalentFocalLength;
    }

    public CameraFocalLengths(final String cameraId, final float focalLength, final float equivalentFocalLength) {
        super();
        this.cameraId = cameraId;
        this.focalLength = focalLength;
        this.equivalentFocalLength = equivalentFocalLength;
    }

    @Override
    public String toString() {
        return "BackCamerasFocalLengths(cameraId=" + this.cameraId + ", focalLength=" + this.focalLength + ", equivalentFocalLength=" + this.equivalentFocalLength + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 over the raw float bits, which matches equals.
        // Float.compare and floatToIntBits both treat NaN as equal to NaN and both tell 0.0f apart
        // from -0.0f, so values that compare equal always hash alike.
        int result = this.cameraId.hashCode() * 31 + Float.floatToIntBits(this.focalLength);
        return result * 31 + Float.floatToIntBits(this.equivalentFocalLength);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CameraFocalLengths)) {
            return false;
        } else {
            CameraFocalLengths other = (CameraFocalLengths) o;
            // The ids are compared with Intrinsics.areEqual, which tolerates null. The floats are
            // then compared with Float.compare rather than ==.
            if (!Intrinsics.areEqual(this.cameraId, other.cameraId)) {
                return false;
            } else if (Float.compare(this.focalLength, other.focalLength) != 0) {
                return false;
            } else {
                return Float.compare(this.equivalentFocalLength, other.equivalentFocalLength) == 0;
            }
        }
    }
}
