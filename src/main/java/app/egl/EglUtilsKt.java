package app.egl;

import com.otaliastudios.opengl.core.GlBindable;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class EglUtilsKt {
    // Runs the block between bind() and unbind().
    public static final void withEglScope(GlBindable bindable, Function0<?> block) {
        Intrinsics.checkNotNullParameter(bindable, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        bindable.bind();
        // If block throws, unbind() still runs and the bindable does not stay bound.
        try {
            block.invoke();
        } finally {
            bindable.unbind();
        }
    }
}
