/*
 * Records Java crashes as multipart dump files in the crash-dump folder and queues them for
 * upload. reportCrash first has DumpWriter, run through TaskRunner, write a new file holding the
 * stack trace and process headers. In the main process DumpProcessor then rewrites the newest dump
 * with extra headers through writeMinidumpFile and an upload job is enqueued; other processes
 * instead pass the newest dump to MinidumpPreparationService. installHandler routes uncaught
 * exceptions into reportCrash, whose class lock keeps crashes from several threads from
 * interleaving.
 */
package com.opera.android.crashhandler;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.utilities.ProcessInfoProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import unnamed.CrashDumpFinder;
import unnamed.HeaderMapRequest;
import unnamed.IoUtils;
import unnamed.MultipartWriter;
import unnamed.TaskRunner;

public final class CrashReporter {
	/**
	 * Synchronously creates and stores crash dump from given exception
	 */
	public static synchronized void reportCrash(Throwable exception, @Nullable HashMap<String, String> extras) throws IOException {
		boolean success = false;
        DumpWriter dumpWriter = new DumpWriter(exception, false);
        try {
			// A thrown exception or a false result both end the report here, with nothing
			// processed or uploaded.
			success = TaskRunner.run(dumpWriter);
        } catch (Exception ignored) {}
		if (!success) {
			return;
        }
        if (ProcessInfoProvider.isMainProcess()) {
            if (extras == null) extras = new HashMap<>();
            DumpProcessor dumpProcessor = new DumpProcessor(extras);
            try {
                // Upload is scheduled only when the newest dump was rewritten; a processing
                // exception reaches the caller as IOException.
                if (TaskRunner.run(dumpProcessor)) scheduleUpload();
            } catch (Exception e) {
                throw new IOException("Unable to process crash report", e);
            }
        } else {
			uploadPendingDump();
        }
	}

	/**
	 * Writes the given dump, prefixed with extra headers, into the crash directory and deletes the original.
	 * @param minidumpsFinder CrashDumpFinder instance providing the crash directory
	 * @param dump File to process
	 * @param extras Map of extras that will be appended to dump as headers
	 * @return true if dump was transformed and stored properly
	 */
	public static boolean writeMinidumpFile(@NonNull CrashDumpFinder minidumpsFinder, @NonNull File dump, @NonNull Map<String, String> extras) throws IOException {
		// Output keeps the input name plus ".try1", e.g. "x.dmp1234" becomes "x.dmp1234.try1" in
		// the crash folder; the caller's extras map gains the CrashTime entry.
		String dumpName = dump.getName() + ".try1";
		File finalDumpFile = new File(minidumpsFinder.getCrashDumpDir(), dumpName);
		// lastModified is in milliseconds and is stored as whole seconds, e.g. 5999 becomes "5".
		extras.put("CrashTime", Long.toString(dump.lastModified() / 1000));

		boolean success = false;
		BufferedInputStream dumpStream = null;
		BufferedOutputStream dstStream = null;

		try {
			final String boundary = "--" + MultipartWriter.boundaryFor(dump) + "\r\n";
			dstStream = new BufferedOutputStream(new FileOutputStream(finalDumpFile));
			MultipartWriter.writeMultipart(dstStream, extras, boundary);
			dumpStream = new BufferedInputStream(new FileInputStream(dump));
			// The file holds the multipart headers first, followed by the raw bytes of the source
			// dump.
			IoUtils.copy(dumpStream, dstStream);
			success = true;
		} catch (IOException e) {
			// A half-written output is removed so it is not later taken for a finished dump.
			finalDumpFile.delete();
		} finally {
			if (success) {
				IoUtils.closeQuietly(dumpStream); // Need to close before dump delete() call
				IoUtils.closeQuietly(dstStream);
				// The source is deleted only after a complete copy, so on failure it stays on
				// disk.
				dump.delete();
			} else {
				IoUtils.closeQuietly(dumpStream);
				IoUtils.closeQuietly(dstStream);
			}
		}

		return success;
	}


	/**
	 * Writes each uncaught Java crash as a dump before the handler that was set before runs; installed once per process.
	 */
	public static synchronized void installHandler() {
		// Guarded by the class lock so repeated calls install one wrapper; otherwise each crash
		// would be reported once per extra wrapper.
		if (handlerInstalled) return;
		handlerInstalled = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> {
			try {
				// Reporting failures are ignored so the handler that was set before still receives
				// the exception.
				reportCrash(exception, null);
			} catch (Throwable ignored) {}
			if (previous != null) previous.uncaughtException(thread, exception);
		});
	}

	private static boolean handlerInstalled;

	/** Has the newest prepared dump uploaded, as preparation does for the dumps of other processes. */
	private static void scheduleUpload() {
		Context context = App.appContext;
		Intent intent = new Intent(context, MinidumpUploadService.class).setAction(MinidumpUploadService.ACTION_FIND_LAST);
		try {
			// The same job id is used for MinidumpUploadService in MinidumpPreparationService; a
			// failed enqueue is ignored and the dump stays on disk.
			JobIntentService.enqueueWork(context, MinidumpUploadService.class, 2147483640, intent);
		} catch (RuntimeException ignored) {}
	}

	public static void uploadPendingDump() {
		File[] list = new CrashDumpFinder().listDumps(CrashDumpFinder.DUMP_PATTERN);
		final File lastDump;
		// Collections.max throws on an empty collection, so an empty folder is handled first and
		// ends with nothing queued.
		if (list.length == 0) {
			lastDump = null;
		} else {
			Collection<File> listAsCollection = Arrays.asList(list);
			lastDump = Collections.max(listAsCollection, CrashDumpFinder.LAST_MODIFIED_COMPARATOR);
		}
		if (lastDump == null) return;
		Context context = App.appContext;
		Intent intent = new Intent(context, MinidumpPreparationService.class);
		intent.putExtra("minidump", lastDump.getName());
		// Ordinal 0 makes MinidumpPreparationService enqueue an upload once the dump is prepared.
		intent.putExtra("upload_action", 0);
		try {
			JobIntentService.enqueueWork(context, MinidumpPreparationService.class, 2147483641, intent);
		} catch (RuntimeException ignored) {}
	}

    public static final class DumpWriter implements Callable {
        public final Throwable throwable;
        public final boolean isInfoReport;

        public DumpWriter(Throwable throwable, boolean isInfoReport) {
            this.throwable = throwable;
            this.isInfoReport = isInfoReport;
        }

        @Override
        public Object call() throws Exception {
            CrashDumpFinder crashDumpFinder = new CrashDumpFinder();
            // The folder is made here: the native crash handler that would make it at start is not in the build.
            crashDumpFinder.getCrashDumpDir().mkdirs();
            File finaleDumpFile;
            // Random names are retried until unused; a crash in process 1234 gives
            // "<uuid>.dmp1234", an info report "<uuid>.infodmp1234".
            do {
                if (isInfoReport) {
                    finaleDumpFile = new File(crashDumpFinder.getCrashDumpDir(), UUID.randomUUID().toString() + ".infodmp" + Process.myPid());
                } else {
                    finaleDumpFile = new File(crashDumpFinder.getCrashDumpDir(), UUID.randomUUID().toString() + ".dmp" + Process.myPid());
                }
            } while (finaleDumpFile.exists());

            final HashMap<String, String> extras = new HashMap<>();

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            if (isInfoReport) {
                printWriter.append("[INFO] ");
            }
            // The whole stack trace, with "[INFO] " in front for info reports, becomes a single
            // header value.
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            extras.put("exception_info", writer.toString());
            extras.put("IsJavaCrash", "1");
            final String infoReportFlag = "IsInfoReport";

            if (isInfoReport) {
                extras.put(infoReportFlag, "1");
            } else {
                extras.put(infoReportFlag, "0");
            }
            extras.put("ptype", ProcessInfoProvider.isMainProcess() ? "browser" : ProcessInfoProvider.processType.get());
            extras.put("prod", "NewsApp");
            extras.put("ver", "12.8.2254.77141");

            // Throwables implementing HeaderMapRequest get the map after the fixed entries are
            // set, so anything they write goes into the same headers.
            if (throwable instanceof HeaderMapRequest) {
                final HeaderMapRequest headerProvider = (HeaderMapRequest) throwable;
                headerProvider.applyHeaders(extras);
            }

            boolean success = false;
            BufferedOutputStream writeStream = null;
            try {
                final String boundary = MultipartWriter.newBoundary();
                writeStream = new BufferedOutputStream(new FileOutputStream(finaleDumpFile));
                // This file holds only the headers; DumpProcessor or MinidumpPreparationService
                // later rewrites it with more headers into a ".try1" file.
                MultipartWriter.writeMultipart(writeStream, extras, boundary);
                success = true;
            } catch (IOException e) {
                finaleDumpFile.delete();
            } finally {
                IoUtils.closeQuietly(writeStream);
            }

            return success;
        }
    }

    public static final class DumpProcessor implements Callable {
        @NonNull
        public final Map<String, String> extras;

        public DumpProcessor(@NonNull Map<String, String> extras) {
            this.extras = extras;
        }

        @Override
        public Object call() throws Exception {
            boolean result = false;

            // The newest dump by modification time is taken, which relies on the file DumpWriter
            // just wrote being the latest.
            File[] list = new CrashDumpFinder().listDumps(CrashDumpFinder.DUMP_PATTERN);
            final File lastDump;
            if (list.length == 0) {
                lastDump = null;
            } else {
                Collection<File> listAsCollection = Arrays.asList(list);
                lastDump = Collections.max(listAsCollection, CrashDumpFinder.LAST_MODIFIED_COMPARATOR);
            }
			if (lastDump != null) {
                // True only when a dump existed and was fully rewritten; otherwise reportCrash
                // schedules no upload.
                result = writeMinidumpFile(new CrashDumpFinder(), lastDump, extras);
            }
            return result;
        }
    }
}
