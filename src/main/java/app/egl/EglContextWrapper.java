/*
 * Adapts a platform EGLContext to EglNativeCore by wrapping it in EglContext along with the GL
 * version. destroy goes through the parent's release call, and finalize calls destroy when the
 * object is collected.
 */
package app.egl;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.opengl.EGLContext;

import com.otaliastudios.opengl.core.EglNativeCore;
import com.otaliastudios.opengl.internal.EglContext;

public final class EglContextWrapper extends EglNativeCore {
    public static final Companion Companion = new Companion(null);

    public void destroy() {
        super.release$library_release();
    }

    public EglContextWrapper(EGLContext eGLContext, int glVersion) {
        super(new EglContext(eGLContext), glVersion);
    }

    @Override
    protected final void finalize() {
        destroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
