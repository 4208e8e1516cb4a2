/*
 * Background job that prepares one dump named by the "minidump" extra: it rewrites the dump
 * through CrashReporter.writeMinidumpFile and, when "upload_action" holds ordinal 0, enqueues
 * MinidumpUploadService to find and upload the newest dump. Any exception ends the job quietly.
 */
package com.opera.android.crashhandler;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.opera.android.App;

import java.io.File;
import java.util.HashMap;

import unnamed.CrashDumpFinder;
import unnamed.IntentHandlerService;

public class MinidumpPreparationService extends IntentHandlerService {
	private static final String MINIDUMP_FILE_NAME = "minidump";

	@Override
	public final void onHandleIntent(Intent intent) {
		if (intent == null) return;
		final HashMap<String, String> extras = new HashMap<>();
		try {
			String dump = intent.getStringExtra(MINIDUMP_FILE_NAME);
			// Only a bare file name passes: "a.dmp12" is accepted, while "sub/a" or "../a" fails
			// because getName differs from the input.
			if (dump == null || !dump.equals(new File(dump).getName()) || ".".equals(dump) || "..".equals(dump)) return;
			int uploadOrdinal = intent.getIntExtra("upload_action", -1);
			// A missing extra yields -1, which fails this lookup and ends the job through the
			// outer catch.
			MinidumpUploadService.UploadAction resolution = MinidumpUploadService.UploadAction.values()[uploadOrdinal];

			final CrashDumpFinder crashDumpFinder = new CrashDumpFinder();
			// extras starts empty, so the rewritten file gains only the CrashTime header.
			CrashReporter.writeMinidumpFile(crashDumpFinder, new File(crashDumpFinder.getCrashDumpDir(), dump), extras);

			if (resolution.ordinal() == 0) {
				Context context = App.appContext;
				Intent uploadIntent = new Intent(context, MinidumpUploadService.class);
				uploadIntent.setAction("com.opera.android.apps.mini.crash.ACTION_FIND_LAST");
				try {
					JobIntentService.enqueueWork(context, MinidumpUploadService.class, 2147483640, uploadIntent);
				} catch (RuntimeException ignored) {}
			}
		} catch (Exception ignored) {}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// App is set up here, before any intent is handled, since onHandleIntent reads
		// App.appContext.
		App.initialize(this);
	}
}
