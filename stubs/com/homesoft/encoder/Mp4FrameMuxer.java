// Stand-in for bitmap2video (com.github.dburckh:bitmap2video, JitPack only) Mp4FrameMuxer; the registry does not serve it.
// Frames arrive as JPEG images; they are kept in a folder beside the output and joined into an MP4 by
// the host's `ffmpeg` program on release. Without ffmpeg no MP4 is written.
package com.homesoft.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

public class Mp4FrameMuxer implements FrameMuxer {
    private final String path;
    private final float framesPerSecond;
    private final File frameDir;
    private int frameCount;
    private boolean started;

    public Mp4FrameMuxer(String path, float framesPerSecond) {
        this.path = path;
        this.framesPerSecond = framesPerSecond;
        this.frameDir = new File(path + ".frames");
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start(MediaFormat videoFormat) throws IOException {
        if (!frameDir.isDirectory() && !frameDir.mkdirs()) {
            throw new IOException("Cannot create " + frameDir);
        }
        started = true;
    }

    @Override
    public void muxVideoFrame(ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) throws IOException {
        byte[] bytes = new byte[encodedData.remaining()];
        encodedData.get(bytes);
        File frame = new File(frameDir, String.format(Locale.ROOT, "frame%05d.jpg", frameCount++));
        try (OutputStream out = new FileOutputStream(frame)) {
            out.write(bytes);
        }
    }

    @Override
    public void release() {
        if (!started) {
            return;
        }
        started = false;
        try {
            if (frameCount > 0) {
                Process process = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                        "-framerate", String.valueOf(framesPerSecond),
                        "-i", new File(frameDir, "frame%05d.jpg").getPath(),
                        "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-pix_fmt", "yuv420p", path)
                        .redirectErrorStream(true).start();
                process.getOutputStream().close();
                process.getInputStream().transferTo(OutputStream.nullOutputStream());
                process.waitFor();
            }
        } catch (IOException e) {
            // No ffmpeg on this host: no MP4 is produced.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            File[] frames = frameDir.listFiles();
            if (frames != null) {
                for (File frame : frames) {
                    frame.delete();
                }
            }
            frameDir.delete();
        }
    }
}
