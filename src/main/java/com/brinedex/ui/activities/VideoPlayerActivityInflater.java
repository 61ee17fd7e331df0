/*
 * Adapts the static VideoPlayerBinding2.inflate to the one-argument function type that
 * getBindingInflater returns. invoke casts its argument and delegates to inflate, which throws on
 * a null inflater before the binding is created.
 */
package com.brinedex.ui.activities;

import app.ui.binding.VideoPlayerBinding2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to VideoPlayerBinding2.inflate for getBindingInflater. It is stateless
 * and shared as INSTANCE.
 */
final class VideoPlayerActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final VideoPlayerActivityInflater INSTANCE = new VideoPlayerActivityInflater();

    VideoPlayerActivityInflater() {
        // The arity, owner class, name and JVM signature identify the referenced method for
        // Kotlin's function-reference support.
        super(1, VideoPlayerBinding2.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lapp/ui/binding/VideoPlayerBinding2;", 0);
    }

    public final VideoPlayerBinding2 inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return VideoPlayerBinding2.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-LayoutInflater argument fails here with ClassCastException.
        return inflate((LayoutInflater) obj);
    }
}
