/*
 * Reads media facts with FFprobe: the first stream's sample rate, video width and height, and
 * container duration. It also sums durations. Each probe method returns a zero value when FFprobe
 * returns null. Otherwise it parses the library's strings, so text that is not a number throws
 * NumberFormatException.
 */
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
	 * NumberFormatException. Returns 0 when the probe is null, as the other probes do.
	 */
	public final int getSampleRate2(String audioPath) {  
		Intrinsics.checkNotNullParameter(audioPath, "audioPath");
		MediaInformation probe = FFprobe.getMediaInformation(audioPath);
		if (probe == null) {
			return 0;
		}
		// An empty stream list makes CollectionsKt.first throw NoSuchElementException.
		List streams = probe.getStreams();
		Intrinsics.checkNotNullExpressionValue(streams, "getStreams(...)");
		String sampleRate = ((StreamInformation) CollectionsKt.first(streams)).getSampleRate();
		Intrinsics.checkNotNullExpressionValue(sampleRate, "getSampleRate(...)");
		return Integer.parseInt(sampleRate);
	}

	/**
	 * Uses the first stream's size and falls back to the last stream, for example when an audio
	 * stream comes first and video last. It returns (0, 0) if neither stream has a width. Height
	 * is read whenever width is present, and both are narrowed from long to int.
	 */
	public final Pair<Integer, Integer> getVideoResolution(String videoPath) { 
		Intrinsics.checkNotNullParameter(videoPath, "videoPath");
		MediaInformation probe = FFprobe.getMediaInformation(videoPath);
		if (probe == null) {
			return new Pair(0, 0);
		}
		List streams = probe.getStreams();
		Intrinsics.checkNotNullExpressionValue(streams, "getStreams(...)");
		StreamInformation firstStream = (StreamInformation) CollectionsKt.first(streams);
		List allStreams = probe.getStreams();
		Intrinsics.checkNotNullExpressionValue(allStreams, "getStreams(...)");
		StreamInformation lastStream = (StreamInformation) CollectionsKt.last(allStreams);
		if (firstStream.getWidth() != null) {
			int width = (int) firstStream.getWidth().longValue();
			int height = (int) firstStream.getHeight().longValue();
			return new Pair(width, height);
		}
		if (lastStream.getWidth() != null) {
			int width = (int) lastStream.getWidth().longValue();
			int height = (int) lastStream.getHeight().longValue();
			return new Pair(width, height);
		}
		return new Pair(0, 0);
	}

	public final double getDuration2(String filePath) {  
		Intrinsics.checkNotNullParameter(filePath, "filePath");
		MediaInformation probe = FFprobe.getMediaInformation(filePath);
		if (probe == null) {
			return 0.0;
		}
		String durationText = probe.getDuration();
		Intrinsics.checkNotNullExpressionValue(durationText, "getDuration(...)");
		// Empty or non-numeric duration text throws NumberFormatException.
		double duration = Double.parseDouble(durationText);
		return duration;
	}

	// Adds the inserted durations and, if there are any, one transition duration.
	public final double totalDuration(double totalDuration, Collection insertDurations, double transitionDuration) {  
		Intrinsics.checkNotNullParameter(insertDurations, "insertDurations");
		// Example: total 10.0, inserts [2.5, 3.0] and transition 1.0 give 16.5; with no inserts
		// the result is 10.0. sumOfFloat expects Float elements.
		double totalExtraDuration = totalDuration + CollectionsKt.sumOfFloat(insertDurations); 
		return !insertDurations.isEmpty() ? totalExtraDuration + transitionDuration : totalExtraDuration;
	}
}
