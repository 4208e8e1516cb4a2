package unnamed;

import androidx.annotation.NonNull;

/** Posted when the server reports an operating-activity task as done: the task type and the prompt to show. */
public final class TaskCompletedPromptEvent {
    public final int taskType;
    @NonNull
    public final String prompt;

    public TaskCompletedPromptEvent(int taskType, @NonNull String prompt) {
        this.taskType = taskType;
        this.prompt = prompt;
    }
}
