package com.brinedex.ui.activities;

import databinding.VideoPlayerPreviewBinding;

import functions.Function1;

import internal.FunctionReferenceImpl;
import internal.Intrinsics;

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
        Intrinsics.g(p0, "p0");
        return VideoPlayerPreviewBinding.inflate(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return inflate((LayoutInflater) obj);
    }
}
