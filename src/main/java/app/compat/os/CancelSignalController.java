/*
 * Holds a one-shot cancel flag shared between threads, together with an optional listener and a
 * lazily created CancellationSignal, all guarded by this object's monitor. cancel runs both
 * callbacks outside the lock while inProgress is set, and setOnCancelListener waits for that flag
 * to clear.
 */
package app.compat.os;

import android.os.CancellationSignal;

public final class CancelSignalController {

	public interface OnCancelListener {
		void onCancel();
	}

	private OnCancelListener listener;
	private Object cancellationSignal;
	private boolean canceled;
	private boolean inProgress;

	/**
	 * Must be called while holding this object's monitor; interrupts are swallowed and the wait
	 * continues until cancel finishes its callbacks.
	 */
	private void waitWhileInProgress() {
		while (inProgress) {
			try {
				wait();
			} catch (InterruptedException ignored) {
			}
		}
	}

	public void cancel() {
		final OnCancelListener listener;
		final Object cancellationSignal;
		synchronized (this) {
			if (canceled) {
				return;
			}
			this.canceled = true;
			this.inProgress = true;
			listener = this.listener;
			cancellationSignal = this.cancellationSignal;
		}
		try {
			if (listener != null) {
				listener.onCancel();
			}
			if (cancellationSignal != null) {
				((CancellationSignal) cancellationSignal).cancel();
			}
		} finally {
			synchronized (this) {
				inProgress = false;
				notifyAll();
			}
		}
	}

	public Object getCancellationSignal() {
		synchronized (this) {
			if (cancellationSignal == null) {
				cancellationSignal = new CancellationSignal();
				// A signal first requested after cancel is handed out already canceled.
				if (canceled) {
					((CancellationSignal) cancellationSignal).cancel();
				}
			}
			return cancellationSignal;
		}
	}

	public boolean isCanceled() {
		synchronized (this) {
			return canceled;
		}
	}

	public void setOnCancelListener(OnCancelListener listener) {
		synchronized (this) {
			waitWhileInProgress();
			// Setting the same listener again returns here, so it is not notified a second time.
			if (this.listener == listener) {
				return;
			}
			this.listener = listener;

			if (!canceled || listener == null) {
				return;
			}
		}
		// Already canceled: notify the new listener outside the lock
		listener.onCancel();
	}
}
