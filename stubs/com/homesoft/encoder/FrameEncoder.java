// Stand-in for bitmap2video (com.github.dburckh:bitmap2video, JitPack only) FrameEncoder; the registry does not serve it.
// Instead of a MediaCodec AVC encoder it hands each bitmap to the muxer as a JPEG frame.
package com.homesoft.encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FrameEncoder {
    private final AvcEncoderConfig config;
    private FrameMuxer muxer;
    private int frameIndex;

    public FrameEncoder(AvcEncoderConfig config) {
        this.config = config;
    }

    public void start() throws IOException {
        muxer = config.getFrameMuxer();
        muxer.start(config.getVideoMediaFormat());
        frameIndex = 0;
    }

    public void createFrame(Bitmap bitmap) throws IOException {
        if (muxer == null) {
            throw new IllegalStateException("start() was not called");
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long presentationTimeUs = (long) (frameIndex++ * 1_000_000L / config.getFramePerSecond());
        info.set(0, bytes.length, presentationTimeUs, 0);
        muxer.muxVideoFrame(ByteBuffer.wrap(bytes), info);
    }

    public void release() {
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
    }
}
