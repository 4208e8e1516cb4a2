/*
 * Reacts to the app going to the background by removing the holder's pending refresh runnable from
 * its handler; a return to the foreground does nothing here.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class AppBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
  public final TokenRefresherHolder owner;

  public AppBackgroundListener(TokenRefresherHolder owner) {
    this.owner = owner;
  }

  @Override
  public final void onBackgroundStateChanged(boolean inBackground) {
    TokenRefresherHolder tokenRefresherHolder = this.owner;
    if (inBackground) {
      // Drop the pending refresh while the app is in the background
      BackgroundHandler refresher = tokenRefresherHolder.refresher;
      // Only this one runnable is removed; other callbacks on the handler stay queued.
      refresher.handler.removeCallbacks(refresher.refreshRunnable);
    }
  }
}
