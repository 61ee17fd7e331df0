/*
 * Receives the outcome of an FFmpeg run. Progress, success, failure and cancel are posted to the
 * main thread; onStatistics is called directly on the library's callback thread.
 */
package app.ffmpeg;

import kotlin.jvm.internal.Intrinsics;

public interface FFmpegCallback {
	void onFailure(String message);

	void onProgress(int progress);

	void onStatistics(Statistics statistics);

	void onSuccess();

	// Default body of onStatistics, which only checks its argument.
	public abstract class DefaultImpls {

		/**
		 * Null statistics throw here.
		 */
		public static void onStatistics(FFmpegCallback self, Statistics statistics) { 
			Intrinsics.checkNotNullParameter(statistics, "statistics");
		}
	}

	void cancel();
}
