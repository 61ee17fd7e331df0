/*
 * Runs FFmpeg commands off the calling thread and reports back through an FFmpegCallback.
 * executeSync starts an ExecuteThread and waits on a two-party barrier until that thread is
 * running. The thread then calls runCommand, which installs log and statistics listeners, executes
 * the command, and posts a success, cancel or failure callback to the main looper according to the
 * return code. Progress comes from reading "time=" in log lines and dividing it by the caller's
 * total duration. runCommand is synchronized on the singleton, so commands run one at a time.
 */
package app.ffmpeg;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.math.MathKt;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogMessage;

import java.util.Collection;
import java.util.Scanner;
import java.util.concurrent.CyclicBarrier;
import java.util.regex.Pattern;

public final class FFmpegExecutor {
	public static final FFmpegExecutor INSTANCE = new FFmpegExecutor();
	/**
	 * Matches the digits, colons and dots right after "time="; for example, "00:01:30.50" is taken
	 * from "... time=00:01:30.50 bitrate=...".
	 */
	private static final Pattern TIME_PATTERN = Pattern.compile("(?<=time=)[\\d:.]*");

	private FFmpegExecutor() {}

	/**
	 * Static bridge that lets ExecuteThread call the private runCommand.
	 */
	public static final void access$runCommand(FFmpegExecutor executor, String[] command, FFmpegCallback callback,
		double duration) {  
		executor.runCommand(command, callback, duration);
	}

	private static final void invokeCallback(Function0 callback) { 
		Intrinsics.checkNotNullParameter(callback, "$callback");
		callback.invoke();
	}

	// Reads the "time=" value of a log line and reports it as a percentage of the total duration.
	private static final void parseProgress(double duration, final FFmpegCallback callback, LogMessage log) {
		Intrinsics.checkNotNullParameter(callback, "$ffmpegCallBack");
		int secondsFromDuration;
		int minutesFromDuration;
		float seconds;
		// Example: "00:01:30.50" splits into ["00","01","30.50"], which gives 0*3600 + 1*60 + 30.5
		// = 90.5 s. With a duration of 181 s the progress is 0.5, reported as 50.
		String time = new Scanner(log.getText()).findWithinHorizon(TIME_PATTERN, 0);
		if (time != null) {
			String[] array = (String[]) ((Collection) StringsKt.split(time, new String[]{":"}, false, 0)).toArray(new String[0]);
			// With a zero duration no progress is posted at all.
			if (duration != 0.0) {
				switch (array.length) {
					case 1:
						// An empty field, as in "::", counts as 0 rather than reaching parseInt.
						secondsFromDuration = (array[0].length() == 0 ? 0 : Integer.parseInt(array[0])) * 3600;
						minutesFromDuration = 0;
						seconds = 0.0f;
						break;
					case 2:
						secondsFromDuration = (array[0].length() == 0 ? 0 : Integer.parseInt(array[0])) * 3600;
						minutesFromDuration = (array[1].length() == 0 ? 0 : Integer.parseInt(array[1])) * 60;
						seconds = 0.0f;
						break;
					case 3:
						secondsFromDuration = (array[0].length() == 0 ? 0 : Integer.parseInt(array[0])) * 3600;
						minutesFromDuration = (array[1].length() == 0 ? 0 : Integer.parseInt(array[1])) * 60;
						seconds = array[2].length() == 0 ? 0.0f : Float.parseFloat(array[2]);
						break;
					default:
						secondsFromDuration = 0;
						minutesFromDuration = 0;
						seconds = 0.0f;
						break;
				} 
				
				// The value is not clamped, so a log time past the duration reports more than 100.
				double progressValue = ((secondsFromDuration + minutesFromDuration) + seconds) / duration; 
				INSTANCE.postOnMainThread(new ProgressCallback(callback, MathKt.roundToInt(progressValue * 100)));
			}
		}
	}

	// Hands the library's statistics to the callback as this app's Statistics.
	private static final void forwardStatistics(FFmpegCallback callback, com.arthenica.mobileffmpeg.Statistics statistics) {
		Intrinsics.checkNotNullParameter(callback, "$ffmpegCallBack");
		callback.onStatistics(new Statistics(statistics.getExecutionId(), statistics.getVideoFrameNumber(), statistics.getVideoFps(), statistics.getVideoQuality(), statistics.getSize(), statistics.getTime(), statistics.getBitrate(), statistics.getSpeed()));
	}

	private final void postOnMainThread(Function0 callback) {
		// Each post builds a Handler on the main looper; callbacks run later on the main thread in
		// the order they were posted.
		new Handler(Looper.getMainLooper()).post(() -> invokeCallback(callback));
	}

	private final synchronized void runCommand(String[] command, FFmpegCallback callback, double duration) { 
		// Both listeners are global library settings, replaced on every run; each captures this
		// run's callback and duration.
		Config.enableLogCallback(log -> parseProgress(duration, callback, log));
		Config.enableStatisticsCallback(statistics -> forwardStatistics(callback, statistics));
		
		// 0 means success, 255 means the execution was cancelled
		int returnCode = FFmpeg.execute(command); 
		// 255 posts CancelCallback; any other nonzero code posts FailureCallback and prints the
		// library's last command output.
		if (returnCode != 0) {
			if (returnCode != 255) {
				postOnMainThread(new FailureCallback(callback));
				Config.printLastCommandOutput(4);
			} else {
				postOnMainThread(new CancelCallback(callback));
			}
		} else {
			postOnMainThread(new SuccessCallback(callback));
		}
	}

	public final void cancel() { 
		// Asks the library to stop the running execution, which then returns 255 and leads
		// runCommand to post CancelCallback.
		FFmpeg.cancel();
	}

	// Returns once the worker thread has started running the command.
	public final void executeSync(String[] query, FFmpegCallback fFmpegCallBack, double totalDuration) { 
		try {
			Intrinsics.checkNotNullParameter(query, "query");
			Intrinsics.checkNotNullParameter(fFmpegCallBack, "fFmpegCallBack");
			// Two parties, this caller and the worker, so executeSync returns once the worker has
			// started, not when the command finishes.
			CyclicBarrier barrier = new CyclicBarrier(2);
			new ExecuteThread(barrier, query, fFmpegCallBack, totalDuration).start();
			barrier.await();
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows any exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
