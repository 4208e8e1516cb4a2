/*
 * Delivers a message Intent either by starting a service or through one shared
 * MessengerConnection, and reports the outcome as an Integer Task. handleIntent first unpacks the
 * base64 raw data and then picks the route. The static dispatchIntent creates the shared
 * connection lazily under a lock, so concurrent callers get the same instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

@KeepForSdk
public final class MessageIntentHandler {
    public static MessengerConnection sharedInstance;
    public static final Object lock = new Object();


    public final Context context;

    public final IntentExecutor executor;

    public MessageIntentHandler(Context context) {
        this.context = context;
        this.executor = new IntentExecutor();
    }

    public static Task<Integer> dispatchIntent(Context context, Intent intent, boolean foreground) {
        MessengerConnection messengerManager;
        synchronized (lock) {
            if (sharedInstance == null) {
                sharedInstance = new MessengerConnection(context);
            }
            messengerManager = sharedInstance;
        }

        if (foreground) {
            if (WakeLockHelper.getInstance().hasPermission(context)) {
                WakeLockSender.send(context, messengerManager, intent);
            } else {
                messengerManager.send(intent);
            }
            // Foreground sends report -1 at once and do not wait for any reply.
            return Tasks.forResult(-1);
        }
        return messengerManager.send(intent).continueWith(new IntentExecutor(), new ResultMapper(4));
    }

    @KeepForSdk
    public final Task<Integer> handleIntent(Intent intent) {
        String rawData = intent.getStringExtra("gcm.rawData64");
        if (rawData != null) {
            // The base64 extra is replaced by its decoded bytes under the key rawData, so later
            // handlers see only the decoded form.
            intent.putExtra("rawData", Base64.decode(rawData, 0));
            intent.removeExtra("gcm.rawData64");
        }
        // The messenger route needs Android O or later and a target SDK of at least 26. Foreground
        // intents take the service route even then, so dispatchIntent is reached from here only
        // with foreground false.
        boolean use_messenger = PlatformVersion.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
        boolean is_foreground = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0;
        if (!use_messenger || is_foreground) {
            return Tasks.call(executor, new StartServiceCallable(context, intent)).continueWithTask(executor, new ServiceFallbackContinuation(context, intent, is_foreground));
        }
        return dispatchIntent(context, intent, is_foreground);
    }
}
