package app.egl;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.util.Log;

import app.gl.EglAttributes;
import app.gl.EglConfigHandle;
import app.gl.EglDisplay;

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
     * Returns the first matching config wrapped in a handle, or null when eglChooseConfig fails. A
     * successful call with zero matches also returns null, because the slot stays empty.
     */
    public final EglConfigHandle chooseConfig(EglDisplay eglDisplay, int glVersion, boolean recordable) {
        Intrinsics.checkNotNullParameter(eglDisplay, "display");
        int[] iArrBuildAttributes = buildAttributes(glVersion, recordable);
        EglConfigHandle[] eglConfigHandleArr = new EglConfigHandle[1];
        int[] iArr = new int[1];
        EGLConfig[] eGLConfigArr = new EGLConfig[1];
        // Asks for at most one config, so only the top-ranked match is ever considered.
        boolean zEglChooseConfig = EGL14.eglChooseConfig(eglDisplay.getDisplay(), iArrBuildAttributes, 0, eGLConfigArr, 0, 1, iArr, 0);
        if (zEglChooseConfig) {
            Iterator it = ArraysKt.getIndices(eglConfigHandleArr).iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                EGLConfig eGLConfig = eGLConfigArr[index];
                eglConfigHandleArr[index] = eGLConfig != null ? new EglConfigHandle(eGLConfig) : null;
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
        // For version 3 and above, ES2 or ES3 contexts are allowed; anything lower asks for ES2
        // only.
        int renderableType = glVersion >= 3 ? EglAttributes.openGlEs2Bit() | EglAttributes.openGlEs3Bit() : EglAttributes.openGlEs2Bit();
        // When recordable is false, the pair becomes none, 0, so EGL stops reading there and the
        // trailing entries have no effect.
        return new int[]{EglAttributes.redSize(), 8, EglAttributes.greenSize(), 8, EglAttributes.blueSize(), 8, EglAttributes.alphaSize(), 8, EglAttributes.surfaceType(), EglAttributes.windowBit() | EglAttributes.pbufferBit(), EglAttributes.renderableType(), renderableType, recordable ? 12610 : EglAttributes.none(), recordable ? 1 : 0, EglAttributes.none()};
    }
}
