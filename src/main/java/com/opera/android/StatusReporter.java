package com.opera.android;

import androidx.annotation.NonNull;

/** Tells the rest of the app, over the event bus, that a piece of its status changed. */
public final class StatusReporter {
	/** The user's consent choices were updated. */
	public static final String CONSENT_UPDATED = "consent_updated";

	private StatusReporter() {
	}

	/** Posted for each reported change. */
	public static final class StatusEvent {
		@NonNull
		public final String status;

		public StatusEvent(@NonNull String status) {
			this.status = status;
		}
	}

	public static void report(@NonNull String status) {
		EventDispatcher2.post(new StatusEvent(status));
	}
}
