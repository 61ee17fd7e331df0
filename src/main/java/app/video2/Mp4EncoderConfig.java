/*
 * Sets up H.264 (AVC) encoding into an MP4 file. The inherited path, size, frame rate and bit rate
 * become the video MediaFormat for the encoder. getFrameMuxer opens an Mp4FrameMuxer on the same
 * path and frame rate.
 */
package app.video2;

import kotlin.text.StringsKt;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;

import com.homesoft.encoder.AvcEncoderConfig;
import com.homesoft.encoder.FrameMuxer;
import com.homesoft.encoder.Mp4FrameMuxer;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * AVC encoder settings that write through an MP4 muxer.
 */
public class Mp4EncoderConfig extends AvcEncoderConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * This is computed once when the class loads. It names a file in the external storage root:
     * "test.", then element 1 of the array from StringsKt.split, then ".320x240.mp4".
     */
    private static final String defaultPath = new File(
        Environment.getExternalStorageDirectory(),
        "test." +
            ((String[]) ((Collection) StringsKt.split
                ("video/avc",
                 new String[]{"/"},
                 false,
                 0)).toArray(new String[0])
            )[1] +
            ".320x240.mp4").getAbsolutePath();

    /**
     * The arguments go straight to AvcEncoderConfig, and the getters below read them back from
     * there.
     */
    public Mp4EncoderConfig(String path, int width, int height, float framePerSecond, int bitRate) {
        super(path, width, height, framePerSecond, bitRate);
    }

    @Override
    public FrameMuxer getFrameMuxer() throws IOException {
        return new Mp4FrameMuxer(getPath(), getFramePerSecond());

    }

    @Override
    public MediaFormat getVideoMediaFormat() {
        final MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
            getWidth(), getHeight());
        // COLOR_FormatSurface means the encoder takes its input frames from a Surface rather than
        // from byte buffers.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // KEY_BIT_RATE is in bits per second, so getBitRate is read in that unit.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE,
            getBitRate());
        mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE,
            getFramePerSecond());
        // An I-frame interval of 0 requests that every frame be coded as a key frame.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
            0);
        return mediaFormat;
    }
    public static final class Companion  {
        private Companion() {
        }

        public /* synthetic */ Companion(
                DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
