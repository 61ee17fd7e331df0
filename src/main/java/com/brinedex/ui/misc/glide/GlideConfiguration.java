package com.brinedex.ui.misc.glide;

import E2.g_2;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;

import decoding.PictureDecoder;
import decoding.PictureDrawableTranscoder;

import java.io.InputStream;

import t2.a_2;

public final class GlideConfiguration extends a_2 {
    @Override // t2.a_2
    public void a(Context context, b_2 glide, i_2 registry) {
        // Lets Glide decode an InputStream into g_2 with PictureDecoder, then transcode g_2 into a
        // PictureDrawable.
        registry.q(g_2.class, PictureDrawable.class, new PictureDrawableTranscoder(context)).c(InputStream.class, g_2.class, new PictureDecoder());
    }
}
