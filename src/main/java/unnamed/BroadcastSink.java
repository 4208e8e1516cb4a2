package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that ignores every broadcast it receives.
 */
public final class BroadcastSink extends BroadcastReceiver {
    /**
     * Any work added here runs for every broadcast this receiver is registered for.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // nop
    }
}
