/*
 * Runnable that sets its pending operation to null when run. The constructor keeps only the
 * browser host, not the list it is given.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserHost;

import java.util.ArrayList;

public final class ClearPendingRunnable implements Runnable {

  @NonNull
  public final BrowserHost browser;
  public PendingOperation pending;

  public ClearPendingRunnable(
      @NonNull ArrayList p,
      @NonNull BrowserHost e) {
    browser = e;
  }

  @Override
  public final void run() {
    pending = null;
  }
}
