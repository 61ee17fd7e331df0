/*
 * Zero-argument Kotlin function object that ImageFileWriter posts to the main thread after each
 * write attempt, holding the callback and photo until it runs.
 */
package app.camera8;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import camera.Photo;

/**
 * Main-thread task that passes the photo's rotation to the callback and returns Unit.
 */
final class WriteCallback extends Lambda implements Function0 {
    final Function1 $callback;
    final Photo $photo;

    WriteCallback(Function1 function1, Photo photo) {
        // Arity 0 matches Function0.
        super(0);
        this.$callback = function1;
        this.$photo = photo;
    }

    public final void invokeCallback() {
        this.$callback.invoke(this.$photo.rotationDegrees);
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
