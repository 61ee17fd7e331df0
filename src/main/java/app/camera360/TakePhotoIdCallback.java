/*
 * Adapts a caller's two-argument function for TakePhotoIDModel results. invoke casts its arguments
 * to TakePhotoIDModel and Throwable, forwards both unchanged and returns Unit; a value of another
 * type fails with ClassCastException.
 */
package app.camera360;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import com.brinedex.data.models.camera360.TakePhotoIDModel;

final class TakePhotoIdCallback extends Lambda implements Function2 {
    final Function2 callback;

    TakePhotoIdCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    public final void deliver(TakePhotoIDModel takePhotoIDModel, Throwable th) {
        this.callback.invoke(takePhotoIDModel, th);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        deliver((TakePhotoIDModel) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }
}
