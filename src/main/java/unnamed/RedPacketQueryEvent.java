package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus when a red packet config query has ended: QUERY with the new config stored, QUERY_ERROR when
 * the request failed. The Me page rebinds its balance entry on QUERY.
 */
public final class RedPacketQueryEvent {
    public enum Type {
        QUERY, QUERY_ERROR
    }

    @NonNull
    public final Type status;

    public RedPacketQueryEvent(@NonNull Type status) {
        this.status = status;
    }
}
