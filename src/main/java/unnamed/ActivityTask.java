package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;

/**
 * Work the onboarding activity posts for later. Kind 1 asks for the notification permission while
 * the city screen is up (the system dialog, or the app's settings page where no dialog can be had).
 */
public final class ActivityTask implements Runnable {
    @NonNull
    public final StartActivity activity;
    public final int kind;

    public ActivityTask(@NonNull StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SystemNotificationPrompter.requestPermission(true, activity,
                    EnableSystemNotificationPrompt.PromptKind.SYSTEM, null);
        }
    }
}
