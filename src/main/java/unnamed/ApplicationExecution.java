/*
 * Holds the execution part of a Crashlytics crash event: its threads, exception, app exit info,
 * signal and loaded binary images, each kept in a final field and returned unchanged by its
 * accessor. equals accepts any implementation of the Execution type and compares accessor results,
 * so this class can match other implementations of it. hashCode and toString use the same five
 * fields in the same order as equals.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

public final class ApplicationExecution extends CrashlyticsReport.Session.Event.Application.Execution {
  @Nullable
  public final List<CrashlyticsReport.Session.Event.Application.Execution.Thread> threads;
  public final CrashlyticsReport.Session.Event.Application.Execution.Exception exception;
  public final CrashlyticsReport.ApplicationExitInfo appExitInfo;
  public final CrashlyticsReport.Session.Event.Application.Execution.Signal signal;
  public final List<CrashlyticsReport.Session.Event.Application.Execution.BinaryImage> binaries;

  /**
   * Stores each argument as given, with no copying and no null checks; a null signal or binaries
   * is accepted here but makes equals and hashCode throw later.
   */
  public ApplicationExecution(
      @Nullable List<CrashlyticsReport.Session.Event.Application.Execution.Thread> threads,
      CrashlyticsReport.Session.Event.Application.Execution.Exception exception,
      CrashlyticsReport.ApplicationExitInfo appExitInfo,
      CrashlyticsReport.Session.Event.Application.Execution.Signal signal,
      List<CrashlyticsReport.Session.Event.Application.Execution.BinaryImage> binaries) {
    this.threads = threads;
    this.exception = exception;
    this.appExitInfo = appExitInfo;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Override
  @Nullable
  public CrashlyticsReport.ApplicationExitInfo getAppExitInfo() {
    return appExitInfo;
  }

  @Override
  @NonNull
  public List<CrashlyticsReport.Session.Event.Application.Execution.BinaryImage> getBinaries() {
    return binaries;
  }

  @Override
  @Nullable
  public CrashlyticsReport.Session.Event.Application.Execution.Exception getException() {
    return exception;
  }

  @Override
  @NonNull
  public CrashlyticsReport.Session.Event.Application.Execution.Signal getSignal() {
    return signal;
  }

  @Override
  @Nullable
  public List<CrashlyticsReport.Session.Event.Application.Execution.Thread> getThreads() {
    return threads;
  }

  @Override
  public boolean equals(Object o) {
    // Same-instance shortcut before the field comparisons.
    if (o == this) {
      return true;
    }
    // Matches any CrashlyticsReport.Session.Event.Application.Execution through its accessors. threads, exception and appExitInfo may be
    // null; signal and binaries are dereferenced, so they must be non-null.
    if (o instanceof CrashlyticsReport.Session.Event.Application.Execution) {
      CrashlyticsReport.Session.Event.Application.Execution other = (CrashlyticsReport.Session.Event.Application.Execution) o;
      return (this.threads == null ? other.getThreads() == null : this.threads.equals(other.getThreads()))
           && (this.exception == null ? other.getException() == null : this.exception.equals(other.getException()))
           && (this.appExitInfo == null ? other.getAppExitInfo() == null : this.appExitInfo.equals(other.getAppExitInfo()))
           && this.signal.equals(other.getSignal())
           && this.binaries.equals(other.getBinaries());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in the order equals uses, multiplies by 1000003 and then
    // XORs in that field's hash, using 0 for a null field; int overflow wraps silently. E.g. with
    // null threads the first step gives 1 * 1000003 ^ 0 = 1000003, and the next step multiplies
    // that by 1000003 before mixing in exception. Because equals compares the same fields, equal
    // instances of this class hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (threads == null) ? 0 : threads.hashCode();
    h$ *= 1000003;
    h$ ^= (exception == null) ? 0 : exception.hashCode();
    h$ *= 1000003;
    h$ ^= (appExitInfo == null) ? 0 : appExitInfo.hashCode();
    h$ *= 1000003;
    h$ ^= signal.hashCode();
    h$ *= 1000003;
    h$ ^= binaries.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Fields appear in the same order as in equals, and null fields print as null.
    return "Execution{"
        + "threads=" + threads
        + ", exception=" + exception
        + ", appExitInfo=" + appExitInfo
        + ", signal=" + signal
        + ", binaries=" + binaries
        + "}";
  }
}
