// Stand-in for bitmap2video (com.github.dburckh:bitmap2video, JitPack only) FrameMuxer; the registry does not serve it.
package com.homesoft.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface FrameMuxer {
    boolean isStarted();

    void start(MediaFormat videoFormat) throws IOException;

    void muxVideoFrame(ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) throws IOException;

    void release();
}
