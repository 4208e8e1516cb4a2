package com.opera.android;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The main screen's controller over its context; its share handler shares a text through the
 * news share dialog (ActionRunnable11 kind 4).
 */
public final class MainController {
	@NonNull
	public final Context context;

	public MainController(@NonNull Context context) {
		this.context = context;
	}

	public final class ShareHandler {
		@NonNull
		public final MainController outer = MainController.this;
	}
}
