/*
 * Immutable width and height pair used as a camera setting, with a derived area and aspect ratio
 * and value equality.
 */
package app.camera6;

import app.setting.CameraSetting;

public final class CameraResolution implements CameraSetting {
    public final int width;
    public final int height;

    @Override
    public String toString() {
        return "CameraResolution(width=" + this.width + ", height=" + this.height + ")";
    }

    public CameraResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int area() {
        // The product is computed in int, so very large sizes wrap around; 50000 by 50000 already
        // exceeds Integer.MAX_VALUE.
        return width * height;
    }

    public final float aspectRatio() {
        float ratio;
        // A zero side gives NaN rather than zero or infinity. Otherwise, 1920 by 1080 gives about
        // 1.7777778.
        if (width != 0 && height != 0) {
            ratio = (float)width / height;
        } else {
            ratio = Float.NaN;
        }

        return ratio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CameraResolution)) {
            return false;
        } else {
            CameraResolution other = (CameraResolution) o;
            if (width != other.width) {
                return false;
            } else {
                return height == other.height;
            }
        }
    }

    @Override
    public int hashCode() {
        // 1920 by 1080 hashes to 1920*31+1080 = 60600, while 1080 by 1920 hashes to 35400, so
        // swapped sides differ.
        return width * 31 + height;
    }
}
