/*
 * Wraps an FFmpegCallback as a no-argument function so FFmpegExecutor can post it to the main
 * thread after a cancelled run; invoking it calls cancel() on the callback.
 */
package app.ffmpeg;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class CancelCallback extends Lambda implements Function0 {
	final FFmpegCallback callback;

	CancelCallback(FFmpegCallback callback) {
		super(0);
		this.callback = callback;
	}

	@Override
	public Object invoke() {  
		notifyCancel();
		return Unit.INSTANCE;
	}

	public final void notifyCancel() {  
		callback.cancel();
	}
}
