/*
 * Adapts a caller's two-argument function for TakePhotoStatusModel results. invoke casts its
 * arguments to TakePhotoStatusModel and Throwable, forwards both unchanged and returns Unit; a
 * value of another type fails with ClassCastException.
 */
package app.camera360;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.brinedex.data.models.camera360.TakePhotoStatusModel;

final class TakePhotoStatusCallback extends Lambda implements Function2 {
    final Function2 callback;

    TakePhotoStatusCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    public final void deliver(TakePhotoStatusModel takePhotoStatusModel, Throwable th) {
        this.callback.invoke(takePhotoStatusModel, th);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        deliver((TakePhotoStatusModel) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }
}
