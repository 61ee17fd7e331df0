package com.brinedex.ui.misc.glide;

import com.caverock.androidsvg.SVG;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import decoding.PictureDecoder;
import decoding.PictureDrawableTranscoder;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;

public final class GlideConfiguration extends AppGlideModule {
    @Override // AppGlideModule
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Lets Glide decode an InputStream into SVG with PictureDecoder, then transcode SVG into a
        // PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new PictureDrawableTranscoder(context)).append(InputStream.class, SVG.class, new PictureDecoder());
    }
}
