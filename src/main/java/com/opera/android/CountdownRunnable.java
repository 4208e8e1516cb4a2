/*
 * Runs the wrapped action once, on the call that brings the count to target. A target below one
 * never fires.
 */
package com.opera.android;

public final class CountdownRunnable implements Runnable {

	public final Runnable action;
	public final int target;
	public int count;

	public CountdownRunnable(int count, Runnable action) {
		this.target = count;
		this.action = action;
		this.count = 0;
	}

	@Override
	public void run() {
		++count;
		if (count == target) {
			action.run();
		}
	}

}
