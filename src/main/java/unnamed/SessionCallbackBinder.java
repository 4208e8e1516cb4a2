package unnamed;

import android.os.Binder;

/** The binder that a session request's answer comes back to (SplitInstallService.sendSessionRequest). */
public abstract class SessionCallbackBinder extends Binder {
}
