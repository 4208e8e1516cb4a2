package unnamed;

import androidx.annotation.NonNull;

/**
 * The whole usage statistics report of one session. Field 0 holds the installation id, which
 * every later session carries on.
 */
public final class ProfileData extends StatsRecord {
    /** Carries what outlives this session (the installation id) into next, the following session. */
    public final void mergeInto(@NonNull ProfileData next, @NonNull RecordFactory factory) {
        factory.attach(next);
        Object id = getField(0);
        if (id != null && next.getField(0) == null) {
            next.setField(0, 1, id);
        }
    }
}
