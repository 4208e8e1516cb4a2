/*
 * Provides a lazily created, process-wide performance logger whose methods do nothing unless
 * enabled is set. Only error writes output: it formats the message and logs it with the
 * FirebasePerformance tag.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
	public static volatile PerfLogger instance;

	public final LogWrapper logger;
	public boolean enabled = false;

	public PerfLogger() {
		LogWrapper wrapper;
		// The shared LogWrapper is created at most once, under its class lock.
		synchronized (LogWrapper.class) {
			if (LogWrapper.instance == null) {
				LogWrapper.instance = new LogWrapper();
			}
			wrapper = LogWrapper.instance;
		}
		this.logger = wrapper;
	}

	/**
	 * Double-checked locking on a volatile field, so concurrent first calls still construct a
	 * single instance.
	 */
	public static PerfLogger getInstance() {
		if (instance == null) {
			synchronized (PerfLogger.class) {
				if (instance == null) {
					instance = new PerfLogger();
				}
			}
		}

		return instance;
	}

	public final void flush() {
		if (this.enabled) {
			this.logger.getClass();
		}
	}

	public final void debug(String message, Object... args) {
		if (this.enabled) {
			String.format(Locale.ENGLISH, message, args);
			this.logger.getClass();
		}
	}

	public final void error(String message, Object... args) {
		if (this.enabled) {
			// Formats with Locale.ENGLISH so the output does not depend on the device locale; a
			// pattern that doesn't match its arguments throws.
			message = String.format(Locale.ENGLISH, message, args);
			this.logger.getClass();
			Log.e("FirebasePerformance", message);
		}
	}

	public final void info(String message, Object... args) {
		if (this.enabled) {
			String.format(Locale.ENGLISH, message, args);
			this.logger.getClass();
		}
	}

	public final void trace() {
		if (this.enabled) {
			this.logger.getClass();
		}
	}

	public final void warn(String message, Object... args) {
		if (this.enabled) {
			String.format(Locale.ENGLISH, message, args);
			this.logger.getClass();
		}
	}
}
