package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;
import com.opera.android.settings.SwitchButton;

import java.util.HashMap;

/**
 * Told when the user comes back from the system notification settings opened from a prompt.
 * Source 0 is a prompt: the prompter then checks what the user chose there.
 */
public final class SystemSettingsResultCallback implements VoidResultCallback {
    @NonNull
    public final Activity activity;
    @NonNull
    public final EnableSystemNotificationPrompt.PromptKind kind;
    @Nullable
    public final HashMap<String, SwitchButton> statistics;
    public final int source;

    public SystemSettingsResultCallback(@NonNull Activity activity, @NonNull EnableSystemNotificationPrompt.PromptKind kind,
            @Nullable HashMap<String, SwitchButton> statistics, int source) {
        this.activity = activity;
        this.kind = kind;
        this.statistics = statistics;
        this.source = source;
    }

    @Override
    public void onResult(@Nullable Void result) {
        if (source == 0) {
            SystemNotificationPrompter.handleSettingsResult(activity, kind, statistics);
        }
    }
}
