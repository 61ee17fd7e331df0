/*
 * Worker thread that runs one FFmpeg command. It first waits on the barrier shared with the caller
 * of FFmpegExecutor.executeSync, then runs the command through the executor's bridge method.
 */
package app.ffmpeg;

import java.util.concurrent.CyclicBarrier;

public final class ExecuteThread extends Thread {
	final CyclicBarrier barrier;
	final String[] query;
	final FFmpegCallback callback;
	final double duration;

	ExecuteThread(CyclicBarrier barrier, String[] query, FFmpegCallback callback, double duration) { 
		this.barrier = barrier;
		this.query = query;
		this.callback = callback;
		this.duration = duration;
	}

	@Override
	public void run() { 
		try {
			this.barrier.await();
			FFmpegExecutor.access$runCommand(FFmpegExecutor.INSTANCE, this.query, this.callback, this.duration);
		} catch (Throwable throwable) {
			// Any failure, including an interrupted or broken barrier wait, leaves run uncaught.
			throw rethrow(throwable);
		}
	}

	// Rethrows any exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
