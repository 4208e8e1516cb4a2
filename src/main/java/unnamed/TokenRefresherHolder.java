/*
 * Sets up a token refresher on construction. It starts a dedicated handler thread, binds a handler
 * to that thread's looper, and builds the refresh runnable for the app's name. It then registers
 * for the app's background state changes with a listener that holds this holder.
 */
package unnamed;

import android.app.Application;
import android.os.HandlerThread;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzg;

public final class TokenRefresherHolder {

    public final BackgroundHandler refresher;

    public TokenRefresherHolder(AppContextHolder appHolder) {
        appHolder.ensureNotDeleted();
        BackgroundHandler backgroundHandler = new BackgroundHandler();
        BackgroundHandler.logger.v("Initializing TokenRefresher");
        Preconditions.checkNotNull(appHolder);
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        handlerThread.start();
        backgroundHandler.handler = new zzg(handlerThread.getLooper());

        appHolder.ensureNotDeleted();
        backgroundHandler.refreshRunnable = new TokenRefreshRunnable(backgroundHandler, appHolder.appName);
        this.refresher = backgroundHandler;

        Application application = (Application) appHolder.context.getApplicationContext();
        BackgroundDetector.initialize(application);
        BackgroundDetector.getInstance().addListener(new AppBackgroundListener(this));
    }
}
