package com.opera.android;

import com.facebook.FacebookSdk;

import org.robolectric.RuntimeEnvironment;

/** Starts the Facebook SDK as the manifest merge of a real build would, with a placeholder app id (this build has none). */
public final class FacebookTestSetup {
	private FacebookTestSetup() {
	}

	public static void start() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
	}
}
