/*
 * Shared static slots for an install-referrer client and its timeout task, plus the ten-second
 * timeout in milliseconds.
 */
package com.opera.android;

import androidx.annotation.Nullable;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.concurrent.TimeUnit;

import unnamed.ReferrerTimeoutTask;

public final class ReferrerState {

	public static final long REFERRER_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);

	@Nullable
	public static InstallReferrerClient referrerClient;
	@Nullable
	public static ReferrerTimeoutTask referrerListener;

}
