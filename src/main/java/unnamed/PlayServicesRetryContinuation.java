/*
 * Continuation that, on Android O or later and when the previous task's result is 402, sends the
 * same context, intent and foreground flag through MessageIntentHandler.dispatchIntent. Otherwise
 * it returns the previous task unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class PlayServicesRetryContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public PlayServicesRetryContinuation(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public final Object then(Task result) {
        // Before O the result is never read, so even a failed task passes through. From O on,
        // getResult throws for a failed task, and a non-Integer result fails the cast.
        return PlatformVersion.isAtLeastO() && ((Integer) result.getResult()).intValue() == 402
                ? MessageIntentHandler.dispatchIntent(this.context, this.intent, this.foreground).continueWith(new TaskExecutor(), new ApiCallbacks()) : result;
    }
}
