/*
 * Picks an EGL configuration with 8-bit red, green, blue and alpha channels that can back window
 * and pbuffer surfaces. chooseConfig gets its attribute list from buildAttributes, asks
 * EGL14.eglChooseConfig for a single match and wraps that match in an EglConfig.
 */
package app.egl;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.util.Log;

import android.opengl.EGLExt;
import com.otaliastudios.opengl.internal.EglConfig;
import com.otaliastudios.opengl.internal.EglDisplay;

import java.util.Iterator;

public class EglConfigChooser {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Returns null in two cases: when eglChooseConfig fails, after logging a warning, and when it
     * succeeds but finds no match, because slot 0 of the native array then stays null and nothing
     * is logged.
     */
    public final EglConfig chooseConfig(EglDisplay eglDisplay, int glVersion, boolean recordable) {
        Intrinsics.checkNotNullParameter(eglDisplay, "display");
        int[] iArrBuildAttributes = buildAttributes(glVersion, recordable);
        EglConfig[] eglConfigHandleArr = new EglConfig[1];
        int[] iArr = new int[1];
        EGLConfig[] eGLConfigArr = new EGLConfig[1];
        boolean zEglChooseConfig = EGL14.eglChooseConfig(eglDisplay.getNative(), iArrBuildAttributes, 0, eGLConfigArr, 0, 1, iArr, 0);
        if (zEglChooseConfig) {
            // Wraps each native config by index into the wrapper array; a null native entry stays
            // null.
            Iterator it = ArraysKt.getIndices(eglConfigHandleArr).iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                EGLConfig eGLConfig = eGLConfigArr[index];
                eglConfigHandleArr[index] = eGLConfig != null ? new EglConfig(eGLConfig) : null;
            }
        }
        if (!zEglChooseConfig) {
            Log.w("EglConfigChooser", "Unable to find RGB8888 / " + glVersion + " EGLConfig");
            return null;
        }
        return eglConfigHandleArr[0];
    }

    // RGBA8888 attribute list; the recordable attribute (12610) is only set when requested.
    public final int[] buildAttributes(int glVersion, boolean recordable) {
        // Example: a glVersion of 3 or more sets both the ES2 and ES3 bits, while 2 or less sets
        // only the ES2 bit.
        int renderableType = glVersion >= 3 ? EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT;
        // When recordable is false the pair becomes EGL_NONE, 0; EGL stops reading at the first
        // EGL_NONE, so the list ends there, and the final EGL_NONE is only reached in the
        // recordable case.
        return new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT, EGL14.EGL_RENDERABLE_TYPE, renderableType, recordable ? 12610 : EGL14.EGL_NONE, recordable ? 1 : 0, EGL14.EGL_NONE};
    }
}
