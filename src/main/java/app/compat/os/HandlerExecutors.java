/*
 * Adapts an android.os.Handler to java.util.concurrent.Executor, so tasks passed to execute run on
 * the handler's thread.
 */
package app.compat.os;

import android.os.Handler;

import h0.h_2;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutors {

	private static class HandlerExecutor implements Executor {
		private final Handler handler;

		HandlerExecutor(Handler handler) {
			this.handler = h_2.e(handler);
		}

		@Override
		public void execute(Runnable runnable) {
			// post returns false when the handler's looper is exiting, and that case is reported
			// as RejectedExecutionException.
			if (!handler.post(h_2.e(runnable))) {
				throw new RejectedExecutionException(handler + " is shutting down");
			}
		}
	}

	public static Executor createExecutor(Handler handler) {
		return new HandlerExecutor(handler);
	}
}
