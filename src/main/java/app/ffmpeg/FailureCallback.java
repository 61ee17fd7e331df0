/*
 * Posted by FFmpegExecutor after a return code that is neither success nor cancel. When invoked on
 * the main thread, it reads the library's last command output and passes it to onFailure.
 */
package app.ffmpeg;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.arthenica.mobileffmpeg.Config;

final class FailureCallback extends Lambda implements Function0 {
	final FFmpegCallback callback;

	FailureCallback(FFmpegCallback callback) {
		super(0);
		this.callback = callback;
	}

	@Override
	public Object invoke() {  
		notifyFailure();
		return Unit.INSTANCE;
	}

	public final void notifyFailure() {  
		String output = Config.getLastCommandOutput();
		// If the library returns null, this throws before onFailure is reached.
		Intrinsics.checkNotNullExpressionValue(output, "getLastCommandOutput(...)");
		callback.onFailure(output);
	}
}
