// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) Statistics, which the registry does not serve.
package com.arthenica.mobileffmpeg;

public final class Statistics {
    private final long executionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    /**
     * Holds the kB or KiB number from ffmpeg's progress line, as FFmpeg.emit parses it, whereas
     * mobile-ffmpeg gives the size in bytes.
     */
    private final long size;
    private final int time;
    private final double bitrate;
    private final double speed;

    public Statistics(long executionId, int videoFrameNumber, float videoFps, float videoQuality, long size,
            int time, double bitrate, double speed) {
        this.executionId = executionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    public int getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
