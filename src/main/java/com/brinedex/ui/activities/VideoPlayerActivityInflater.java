package com.brinedex.ui.activities;

import databinding.VideoPlayerPreviewBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

/**
 * Function reference to VideoPlayerPreviewBinding.inflate for getBindingInflater. It is stateless
 * and shared as INSTANCE.
 */
final class VideoPlayerActivityInflater extends FunctionReferenceImpl implements Function1 {

    public static final VideoPlayerActivityInflater INSTANCE = new VideoPlayerActivityInflater();

    VideoPlayerActivityInflater() {
        super(1, VideoPlayerPreviewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/brinedex/databinding/VideoPlayerPreviewBinding;", 0);
    }

    public final VideoPlayerPreviewBinding inflate(LayoutInflater p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return VideoPlayerPreviewBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return inflate((LayoutInflater) obj);
    }
}
