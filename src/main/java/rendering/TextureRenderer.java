package rendering;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Binds an external (SurfaceTexture) texture owned by someone else, so that updateTexImage writes
 * into it. Releasing only unbinds it; the owner deletes the texture.
 */
public final class TextureRenderer {
    private final int textureId;

    public TextureRenderer(int textureId) {
        this.textureId = textureId;
    }

    public void bind() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
    }

    public void release() {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
