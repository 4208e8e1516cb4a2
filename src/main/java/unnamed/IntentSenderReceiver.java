/*
 * Ignores the contents of the received intent; each broadcast triggers exactly one send.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Fires the wrapped IntentSender whenever a broadcast is received.
 */
public final class IntentSenderReceiver extends BroadcastReceiver {
    public final IntentSender intentSender;

    public IntentSenderReceiver(IntentSender intentSender) {
        this.intentSender = intentSender;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Sends with code 0 and no fill-in intent, callback or handler; a SendIntentException
            // is swallowed, so a cancelled sender fails silently.
            intentSender.sendIntent(context, 0, null, null, null);
        } catch (IntentSender.SendIntentException ignored) {

        }
    }
}
