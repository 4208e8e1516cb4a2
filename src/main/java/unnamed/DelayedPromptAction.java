package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.SystemNotificationPrompter;

/**
 * The prompter's delayed step. Kind 0 asks for the normal prompt again: a prompt that was held
 * back waiting for its news or keywords is then shown with what has arrived, or in its plain form.
 */
public final class DelayedPromptAction implements Runnable {
    @NonNull
    public final SystemNotificationPrompter prompter;
    public final int kind;

    public DelayedPromptAction(@NonNull SystemNotificationPrompter prompter, int kind) {
        this.prompter = prompter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && prompter.deferred) {
            prompter.showPrompt(EnableSystemNotificationPrompt.PromptKind.NORMAL, false);
        }
    }
}
