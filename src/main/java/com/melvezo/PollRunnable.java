/*
 * Runnable whose run simply delegates to PollManager.runScheduledTask.
 */
package com.melvezo;

final class PollRunnable implements Runnable {
    @Override
    public void run() {
        PollManager.runScheduledTask();
    }
}
