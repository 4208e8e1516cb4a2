package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ep0 extends mk2.e.d.a.b {
  @Nullable
  public final List<mk2.e.d.a.b.d_2> threads;
  public final gp0 exception;
  public final mk2.a appExitInfo;
  public final hp0 signal;
  public final List<mk2.e.d.a.b.a_2> binaries;

  public ep0(
      @Nullable List<mk2.e.d.a.b.d_2> threads,
      gp0 exception,
      mk2.a appExitInfo,
      hp0 signal,
      List<mk2.e.d.a.b.a_2> binaries) {
    this.threads = threads;
    this.exception = exception;
    this.appExitInfo = appExitInfo;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Override
  @Nullable
  public mk2.a a() {
    return appExitInfo;
  }

  @Override
  @NonNull
  public List<mk2.e.d.a.b.a_2> b() {
    return binaries;
  }

  @Override
  @Nullable
  public mk2.e.d.a.b.b_2 c() {
    return exception;
  }

  @Override
  @NonNull
  public mk2.e.d.a.b.c d() {
    return signal;
  }

  @Override
  @Nullable
  public List<mk2.e.d.a.b.d_2> e() {
    return threads;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any mk2.e.d.a.b through its accessors. threads, exception and appExitInfo may be
    // null; signal and binaries are dereferenced, so they must be non-null.
    if (o instanceof mk2.e.d.a.b) {
      mk2.e.d.a.b other = (mk2.e.d.a.b) o;
      return (this.threads == null ? other.e() == null : this.threads.equals(other.e()))
           && (this.exception == null ? other.c() == null : this.exception.equals(other.c()))
           && (this.appExitInfo == null ? other.a() == null : this.appExitInfo.equals(other.a()))
           && this.signal.equals(other.d())
           && this.binaries.equals(other.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, with null counting as 0. Each step multiplies
    // by 1000003 and XORs in one field. For example, with null threads the first step gives 1 *
    // 1000003 ^ 0 = 1000003.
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
    return "Execution{"
        + "threads=" + threads
        + ", exception=" + exception
        + ", appExitInfo=" + appExitInfo
        + ", signal=" + signal
        + ", binaries=" + binaries
        + "}";
  }
}
