/*
 * Carries a rounded percentage computed by FFmpegExecutor.parseProgress and, when invoked on the
 * main thread, passes it to onProgress.
 */
package app.ffmpeg;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ProgressCallback extends Lambda implements Function0 {
	final FFmpegCallback callback;
	final int progress;

	ProgressCallback(FFmpegCallback callback, int progress) {
		super(0);
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public Object invoke() {  
		notifyProgress();
		return Unit.INSTANCE;
	}

	public final void notifyProgress() {  
		callback.onProgress(progress);
	}
}
