package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.opera.android.EventDispatcher2;

/**
 * Registered at runtime for SCREEN_ON and SCREEN_OFF; tells the app's subscribers whether the
 * screen is on.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventDispatcher2.post(new ScreenStateEvent(Intent.ACTION_SCREEN_ON.equals(action)));
        }
    }
}
