package app.camera360;

import F9.z_2;

import Q9.p_2;

import R9.n;

import com.brinedex.data.models.camera360.TakePhotoStatusModel;

/**
 * Adapts a two-argument callback by casting its arguments to TakePhotoStatusModel and Throwable. A
 * null argument passes through unchanged.
 */
final class TakePhotoStatusCallback extends n implements p_2 {
    final p_2 callback;

    TakePhotoStatusCallback(p_2 function2) {
        super(2);
        this.callback = function2;
    }

    public final void deliver(TakePhotoStatusModel takePhotoStatusModel, Throwable th) {
        this.callback.invoke(takePhotoStatusModel, th);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // An argument of any other type throws ClassCastException here.
        deliver((TakePhotoStatusModel) p1, (Throwable) p2);
        return z_2.a;
    }
}
