package com.opera.android.ads;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * App.adsFacade(): the app-wide entry to the ad system, made once with the application context.
 */
public final class AdsFacade {
	@NonNull
	public final Context context;

	public AdsFacade(@NonNull Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
