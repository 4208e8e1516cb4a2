/*
 * Tracks counters with a nonzero count in one shared set. A CountChangedEvent is posted only when
 * the largest count among them changes.
 */
package com.opera.android;

import java.util.HashSet;

public final class ActiveCounter {

	public static final class CountChangedEvent {

	}

	public static final HashSet<ActiveCounter> activeInstances = new HashSet<>();
	public int count = 0;

	/**
	 * The maximum is taken before and after the update. For example, moving from 0 to 2 while
	 * another counter holds 3 keeps the maximum at 3, so nothing is posted.
	 */
	public void setCount(int count) {
		if (count == this.count)
			return;

		HashSet<ActiveCounter> instances = activeInstances;
		int max = 0;
		for (ActiveCounter instance : instances) {
			max = Math.max(max, instance.count);
		}
		this.count = count;
		if (count == 0) {
			instances.remove(this);
		} else {
			instances.add(this);
		}
		int newMax = 0;
		for (ActiveCounter i : instances) {
			newMax = Math.max(newMax, i.count);
		}
		if (newMax != max) {
			EventDispatcher2.post(new CountChangedEvent());
		}
	}
}
