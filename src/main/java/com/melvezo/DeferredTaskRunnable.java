/*
 * A Runnable that runs PollManager's deferred tasks when it is executed.
 */
package com.melvezo;

final class DeferredTaskRunnable implements Runnable {
	
	@Override
	public void run() {
		PollManager.runDeferredTasks();
	}
}
