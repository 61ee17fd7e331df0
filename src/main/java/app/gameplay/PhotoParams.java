/*
 * Holds the parameters of one photo: distance, yaw, object position, image size and photo angle.
 * The constructor rejects a null position or size. Every field has a getter except photoAngle,
 * which appears only in toString.
 */
package app.gameplay;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.util.Size;

public final class PhotoParams {
    private float distance;
    private PointF positionObject;
    private Size imageSize;
    private float yaw;
    private float photoAngle;

    public PhotoParams(float distance, float yaw, PointF positionObject, Size sizeOfImage, float photoAngle) {
        Intrinsics.checkNotNullParameter(positionObject, "positionObject");
        Intrinsics.checkNotNullParameter(sizeOfImage, "sizeOfImage");
        this.distance = distance;
        this.yaw = yaw;
        this.positionObject = positionObject;
        this.imageSize = sizeOfImage;
        this.photoAngle = photoAngle;
    }

    public final float getDistance() {
        return this.distance;
    }

    public final PointF getPosition() {
        // Returns the stored mutable PointF itself, so a caller's changes to it also change this
        // object.
        return this.positionObject;
    }

    public final Size getImageSize() {
        return this.imageSize;
    }

    public final float getYaw() {
        return this.yaw;
    }

    @Override
    public String toString() {
        // The label positionBall prints the positionObject field.
        return "PhotoParams(distance = " + this.distance + ";  yaw = " + this.yaw + ";  positionBall = " + this.positionObject + ";  sizeOfImage = " + this.imageSize + " photoAngle = " + this.photoAngle + ")";
    }
}
