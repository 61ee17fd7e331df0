/*
 * Adapts a caller's two-argument function for ResponseBody results. invoke casts its arguments to
 * ResponseBody and Throwable, forwards both to the wrapped callback and returns Unit; a value of
 * another type fails with ClassCastException.
 */
package app.camera360;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import okhttp3.ResponseBody;

final class ResponseBodyCallback extends Lambda implements Function2 {
    final Function2 callback;

    ResponseBodyCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    public final void deliver(ResponseBody responseBody, Throwable th) {
        this.callback.invoke(responseBody, th);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        deliver((ResponseBody) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }
}
