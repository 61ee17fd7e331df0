/*
 * A holder for a 2D transform with scale, x and y translation and rotation. The values are set
 * once in the constructor and exposed only through getters.
 */
package app.gameplay;

public final class TransformParams {
    private float scale;
    private float translationX;
    private float rotation;
    private float translationY;

    /**
     * The arguments come in the order scale, translationX, translationY, rotation.
     */
    public TransformParams(float scale, float translationX, float translationY, float rotation) {
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
        this.rotation = rotation;
    }


    public final float getRotation() {
        return this.rotation;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getTranslationX() {
        return this.translationX;
    }

    public final float getTranslationY() {
        return this.translationY;
    }

    @Override
    public String toString() {
        // Rotation is treated as radians and printed in degrees, so a stored π/2 prints 90.0.
        return "TransformParams(scale = " + this.scale + ";   translationX = " + this.translationX + ";   translationY = " + this.translationY + " rotation = " + Math.toDegrees(this.rotation) + ")";
    }
}
