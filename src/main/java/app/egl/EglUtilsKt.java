package app.egl;

import Q9.Function0;

import R9.Intrinsics;

public abstract class EglUtilsKt {
    // Runs the block between bind() and unbind().
    public static final void withEglScope(EglBindable bindable, Function0<?> block) {
        Intrinsics.g(bindable, "<this>");
        Intrinsics.g(block, "block");
        bindable.bind();
        // If block throws, unbind() is skipped and the bindable stays bound.
        block.invoke();
        bindable.unbind();
    }
}
