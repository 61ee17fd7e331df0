package com.brinedex.misc.extensions;

import app.error.CodedException;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers over throwables: the full stack trace as text through Android's log formatter, and a
 * check for a coded HTTP 400 error.
 */
public abstract class ThrowableExtensionsKt {
    public static final String getStackTraceText(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        String stackTraceString = Log.getStackTraceString(th);
        Intrinsics.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(...)");
        return stackTraceString;
    }

    public static final boolean isBadRequest(Throwable th) {
        // Any other throwable, and null, gives false because the instanceof test fails.
        return (th instanceof CodedException) && ((CodedException) th).getCode() == 400;
    }
}
