/*
 * Wraps a Drawable that this resource does not own, so recycle does nothing and the drawable is
 * never released here.
 */
package app.image.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class NonOwnedDrawableResource extends DrawableResource {

    private NonOwnedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    /**
     * A null drawable yields a null resource instead of throwing.
     */
    static Resource create(Drawable drawable) {
        if (drawable != null) {
            return new NonOwnedDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class getResourceClass() {
        return this.drawable.getClass();
    }

    @Override
    public int getSize() {
        return Math.max(1, this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 4);
    }

}
