package app.camera360;

import F9.z_2;

import Q9.p_2;

import R9.n;

import okhttp3.ResponseBody;

/**
 * Adapts a two-argument callback by casting its arguments to ResponseBody and Throwable. A null
 * argument passes through the casts unchanged.
 */
final class ResponseBodyCallback extends n implements p_2 {
    final p_2 callback;

    ResponseBodyCallback(p_2 function2) {
        super(2);
        this.callback = function2;
    }

    public final void deliver(ResponseBody responseBody, Throwable th) {
        this.callback.invoke(responseBody, th);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // An argument of any other type throws ClassCastException here.
        deliver((ResponseBody) p1, (Throwable) p2);
        return z_2.a;
    }
}
