/*
 * On every state change, whatever the enabled flag, copies the current Bream model hash into
 * BreamHashHolder under its shared lock.
 */
package unnamed;

import com.opera.android.bream.Bream;
import com.opera.android.bream.BreamEvents;

public final class BreamStateListener implements BreamEvents.Listener {
    @Override
    public void onStateChanged(boolean enabled) {
        String modelHash = Bream.getInstance().getModelHash();
        synchronized (BreamHashHolder.LOCK) {
            BreamHashHolder.modelHash = modelHash;
        }
    }
}
