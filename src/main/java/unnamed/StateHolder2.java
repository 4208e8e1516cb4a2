/*
 * Holds a current entry behind an AtomicReference, null at first, along with a coroutine scope
 * created once per holder. Each entry pairs a session with a job.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class StateHolder2 {
    // Holds the current session entry
    @NotNull
    public final AtomicReference<StateEntry> stateRef;

    @NotNull
    public final CoroutineScope scope;

    public StateHolder2() {
        this.stateRef = new AtomicReference<StateEntry>(null);
        this.scope = ScopeFactory.create();
    }

    /**
     * Keeping the session and job in one entry lets both be replaced together with a single
     * reference swap.
     */
    public static final class StateEntry {
        @NotNull
        public final Session state;
        @NotNull
        public final Job config;

        public StateEntry(@NotNull Session s, @NotNull Job job) {
            this.state = s;
            this.config = job;
        }
    }
}
