/*
 * Posted by FFmpegExecutor when the command returns 0; invoking it on the main thread calls
 * onSuccess.
 */
package app.ffmpeg;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SuccessCallback extends Lambda implements Function0 {
	final FFmpegCallback callback;

	SuccessCallback(FFmpegCallback callback) {
		super(0);
		this.callback = callback;
	}

	@Override
	public Object invoke() {  
		notifySuccess();
		return Unit.INSTANCE;
	}

	public final void notifySuccess() {  
		callback.onSuccess();
	}
}
