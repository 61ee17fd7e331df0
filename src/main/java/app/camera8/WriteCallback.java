package app.camera8;

import F9.Unit;

import Q9.Function0;
import Q9.Function1;
import R9.Lambda;
import U2.Photo;

/**
 * Main-thread task that passes the photo's own file to the callback and returns Unit.
 */
final class WriteCallback extends Lambda implements Function0 {
    final Function1 $callback;
    final Photo $photo;

    WriteCallback(Function1 function1, Photo photo) {
        super(0);
        this.$callback = function1;
        this.$photo = photo;
    }

    public final void invokeCallback() {
        this.$callback.invoke(this.$photo.file);
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
