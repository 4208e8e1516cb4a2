package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;
import com.opera.android.settings.SwitchButton;

import java.util.HashMap;

/**
 * Hands the answer to the notification permission request, asked from a prompt, back to the
 * prompter, with the option switches the prompt showed.
 */
public final class PermissionResultCallback implements PermissionManager.InputListener {
    @NonNull
    public final Activity activity;
    @NonNull
    public final EnableSystemNotificationPrompt.PromptKind kind;
    @Nullable
    public final HashMap<String, SwitchButton> statistics;

    public PermissionResultCallback(@NonNull Activity activity, @NonNull EnableSystemNotificationPrompt.PromptKind kind,
            @Nullable HashMap<String, SwitchButton> statistics) {
        this.activity = activity;
        this.kind = kind;
        this.statistics = statistics;
    }

    @Override
    public void onResult(@NonNull PermissionManager.InputEvent result, int requestCode) {
        SystemNotificationPrompter.handleSettingsResult(activity, kind, statistics);
    }
}
