// Stand-in for bitmap2video (com.github.dburckh:bitmap2video, JitPack only) AvcEncoderConfig; the registry does not serve it.
package com.homesoft.encoder;

import android.media.MediaFormat;

import java.io.IOException;

public class AvcEncoderConfig {
    private final String path;
    private final int width;
    private final int height;
    private final float framePerSecond;
    private final int bitRate;

    public AvcEncoderConfig(String path, int width, int height, float framePerSecond, int bitRate) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.framePerSecond = framePerSecond;
        this.bitRate = bitRate;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getFramePerSecond() {
        return framePerSecond;
    }

    public int getBitRate() {
        return bitRate;
    }

    public FrameMuxer getFrameMuxer() throws IOException {
        return new Mp4FrameMuxer(path, framePerSecond);
    }

    public MediaFormat getVideoMediaFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setFloat(MediaFormat.KEY_FRAME_RATE, framePerSecond);
        return format;
    }
}
