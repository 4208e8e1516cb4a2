package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * A click on one of a notification's own controls (click type 1); action names the control, e.g.
 * 16 the news bar's settings icon, 20 a news bar button. It opens the app with the action attached.
 */
public final class NotificationActionIntent extends ClickIntentProvider {
    public final int action;

    public NotificationActionIntent(int action) {
        this.action = action;
    }

    @Override
    public int getType() {
        return 1;
    }

    @NonNull
    @Override
    public Intent buildIntent(@NonNull Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = launch != null ? launch : new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        intent.putExtra("notification_action", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
