package app.ffmpeg;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;

import java.util.Collection;
import java.util.List;

public final class MediaProbe {
	public static final MediaProbe INSTANCE = new MediaProbe();

	private MediaProbe() {}

	/**
	 * Parses one stream's sample rate string as an int. A non-numeric string throws
	 * NumberFormatException.
	 */
	public final int getSampleRate(String audioPath) {  
		Intrinsics.g(audioPath, "audioPath");
		MediaInformation probe = FFprobe.b(audioPath);
		List streams = probe.getStreams();
		Intrinsics.f(streams, "getStreams(...)");
		String sampleRate = ((StreamInformation) CollectionsKt.L(streams)).getSampleRate();
		Intrinsics.f(sampleRate, "getSampleRate(...)");
		return Integer.parseInt(sampleRate);
	}

	/**
	 * Returns (0, 0) when the probe is null or neither chosen stream has f(). The values of f()
	 * and b() are read as longs and narrowed to int.
	 */
	public final Pair getVideoResolution(String videoPath) { 
		Intrinsics.g(videoPath, "videoPath");
		MediaInformation probe = FFprobe.b(videoPath);
		if (probe == null) {
			return new Pair(0, 0);
		}
		List streams = probe.getStreams();
		Intrinsics.f(streams, "getStreams(...)");
		StreamInformation firstStream = (StreamInformation) CollectionsKt.L(streams);
		List allStreams = probe.getStreams();
		Intrinsics.f(allStreams, "getStreams(...)");
		StreamInformation lastStream = (StreamInformation) CollectionsKt.W(allStreams);
		if (firstStream.f() != null) {
			int width = (int) firstStream.f().longValue();
			int height = (int) firstStream.b().longValue();
			return new Pair(width, height);
		}
		if (lastStream.f() != null) {
			int width = (int) lastStream.f().longValue();
			int height = (int) lastStream.b().longValue();
			return new Pair(width, height);
		}
		return new Pair(0, 0);
	}

	public final double getDuration(String filePath) {  
		Intrinsics.g(filePath, "filePath");
		// The duration text must be a decimal number, or parseDouble throws.
		String durationText = FFprobe.b(filePath).getDuration();
		Intrinsics.f(durationText, "getDuration(...)");
		double duration = Double.parseDouble(durationText);
		return duration;
	}

	// Adds the inserted durations and, if there are any, one transition duration.
	public final double totalDuration(double totalDuration, Collection insertDurations, double transitionDuration) {  
		Intrinsics.g(insertDurations, "insertDurations");
		double totalExtraDuration = totalDuration + CollectionsKt.i0(insertDurations); 
		return !insertDurations.isEmpty() ? totalExtraDuration + transitionDuration : totalExtraDuration;
	}
}
