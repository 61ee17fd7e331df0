package decoding;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.caverock.androidsvg.SVG;

/**
 * Turns a decoded SVG into a PictureDrawable by rendering it to a Picture at its document size.
 */
public final class PictureDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    /**
     * The context is accepted for the registration call; rendering does not need it.
     */
    public PictureDrawableTranscoder(Context context) {
    }

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();
        return new SimpleResource<>(new PictureDrawable(svg.renderToPicture()));
    }
}
