package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

/**
 * A task report waiting to be sent: the task channel it belongs to and the optional id of the task.
 */
public final class PendingReport {

    @NonNull
    public final IdentifiedJsonEntry channel;

    @Nullable
    public final String taskId;

    public PendingReport(@NonNull IdentifiedJsonEntry channel, @Nullable String taskId) {
        this.channel = channel;
        this.taskId = taskId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PendingReport)) {
            return false;
        }
        PendingReport that = (PendingReport) other;
        return channel.equals(that.channel) && Objects.equals(taskId, that.taskId);
    }

    @Override
    public int hashCode() {
        return channel.hashCode() * 31 + (taskId == null ? 0 : taskId.hashCode());
    }
}
