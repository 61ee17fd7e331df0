/*
 * Decodes animated WebP images, and animated AVIF on API 31 and later, into AnimatedImageDrawable
 * resources for Glide. The two static factory methods each wrap a new instance in a
 * ResourceDecoder, one for InputStream input and one for ByteBuffer input. Each wrapper answers
 * handles by reading the image type through the header parsers, and decodes by turning its input
 * into an ImageDecoder source for the shared decode method. The resulting drawable is wrapped in a
 * Resource whose size estimate and recycle step let Glide account for it and release it.
 */
package app.image.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AnimatedImageDecoderFactory {
    /**
     * Header parsers that ImageHeaderParserUtils tries in order to identify the image type;
     * arrayPool lends temporary byte arrays only when a header is read from a stream.
     */
    private final List parsers;
    private final ArrayPool arrayPool;

    private AnimatedImageDecoderFactory(List list, ArrayPool arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    public static ResourceDecoder byteBufferDecoder(List list, ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoderFactory(list, arrayPool));
    }

    /**
     * Animated WebP is accepted on every API level, but animated AVIF only when running on API 31
     * or newer, so on API 30 an AVIF input makes this return false and the decoder declines it.
     */
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP ||
                Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
    }

    public static ResourceDecoder streamDecoder(List list, ArrayPool arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoderFactory(list, arrayPool));
    }

    /**
     * Width and height go to DefaultOnHeaderDecodedListener, which applies the requested size and
     * options while ImageDecoder reads the header. Any other drawable type, such as a single-frame
     * image, fails with IOException instead of being returned.
     */
    final Resource decode(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(i, i2, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    final boolean handlesStream(InputStream inputStream) throws IOException {
        return isAnimatedType(com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, inputStream, this.arrayPool));
    }

    final boolean handlesByteBuffer(ByteBuffer byteBuffer) throws IOException {
        return isAnimatedType(com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, byteBuffer));
    }

    private static final class StreamDecoder implements ResourceDecoder {
        private final AnimatedImageDecoderFactory decoder;

        StreamDecoder(AnimatedImageDecoderFactory animatedImageDecoderFactory) {
            this.decoder = animatedImageDecoderFactory;
        }

        @Override
        public Resource decode(Object obj, int i, int i2, Options options) throws IOException {
            return decodeStream((InputStream) obj, i, i2, options);
        }

        @Override
        public boolean handles(Object obj, Options options) throws IOException {
            return handlesStream((InputStream) obj, options);
        }

        public Resource decodeStream(InputStream inputStream, int i, int i2, Options options) throws IOException {
            // The whole stream is copied into a ByteBuffer first, so ImageDecoder builds its
            // source from memory and the entire image must fit in memory.
            return this.decoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream)), i, i2, options);
        }

        public boolean handlesStream(InputStream inputStream, Options options) throws IOException {
            return this.decoder.handlesStream(inputStream);
        }
    }

    private static final class ByteBufferDecoder implements ResourceDecoder {
        private final AnimatedImageDecoderFactory decoder;

        ByteBufferDecoder(AnimatedImageDecoderFactory animatedImageDecoderFactory) {
            this.decoder = animatedImageDecoderFactory;
        }

        @Override
        public Resource decode(Object obj, int i, int i2, Options options) throws IOException {
            return decodeByteBuffer((ByteBuffer) obj, i, i2, options);
        }

        @Override
        public boolean handles(Object obj, Options options) throws IOException {
            return handlesByteBuffer((ByteBuffer) obj, options);
        }

        public Resource decodeByteBuffer(ByteBuffer byteBuffer, int i, int i2, Options options) throws IOException {
            // The buffer is handed to ImageDecoder as it is, with no copy made in this method.
            return this.decoder.decode(ImageDecoder.createSource(byteBuffer), i, i2, options);
        }

        public boolean handlesByteBuffer(ByteBuffer byteBuffer, Options options) throws IOException {
            return this.decoder.handlesByteBuffer(byteBuffer);
        }
    }

    private static final class AnimatedDrawableResource implements Resource {
        private final AnimatedImageDrawable animatedImageDrawable;

        AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.animatedImageDrawable = animatedImageDrawable;
        }

        @Override
        public AnimatedImageDrawable get() {
            return this.animatedImageDrawable;
        }

        @Override
        public void recycle() {
            this.animatedImageDrawable.stop();
            this.animatedImageDrawable.clearAnimationCallbacks();
        }

        @Override
        public Class getResourceClass() {
            return Drawable.class;
        }

        @Override
        public int getSize() {
            return this.animatedImageDrawable.getIntrinsicWidth() * this.animatedImageDrawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
        }
    }
}
