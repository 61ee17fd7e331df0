/*
 * Holds one statistics sample copied field by field from the mobile-ffmpeg Statistics, so
 * FFmpegCallback receives this package's type rather than the library's. It only stores the eight
 * values and prints them.
 */
package app.ffmpeg;

import kotlin.jvm.internal.Intrinsics;

public final class Statistics {
	/**
	 * executionId identifies the run the sample came from, as reported by the library.
	 */
	private long executionId;
	private int videoFrameNumber;
	private float videoFps;
	private float videoQuality;
	private long size;
	private int time;
	private double bitrate;
	private double speed;

	public Statistics(long executionId, int videoFrameNumber, float videoFps, float videoQuality, long size, int time, double bitrate, double speed) {
		this.executionId = executionId;
		this.videoFrameNumber = videoFrameNumber;
		this.videoFps = videoFps;
		this.videoQuality = videoQuality;
		this.size = size;
		this.time = time;
		this.bitrate = bitrate;
		this.speed = speed;
	}

	@Override
	public String toString() {
		// Produces "Statistics{executionId=..., videoFrameNumber=..., ..., speed=...}", with the
		// fields in constructor order.
		StringBuilder sb = new StringBuilder();
		sb.append("Statistics{executionId=");
		sb.append(this.executionId);
		sb.append(", videoFrameNumber=");
		sb.append(this.videoFrameNumber);
		sb.append(", videoFps=");
		sb.append(this.videoFps);
		sb.append(", videoQuality=");
		sb.append(this.videoQuality);
		sb.append(", size=");
		sb.append(this.size);
		sb.append(", time=");
		sb.append(this.time);
		sb.append(", bitrate=");
		sb.append(this.bitrate);
		sb.append(", speed=");
		sb.append(this.speed);
		sb.append('}');
		String result = sb.toString();
		Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
		return result;
	}
}
