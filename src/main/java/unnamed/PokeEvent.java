package unnamed;

import androidx.annotation.Nullable;

/**
 * A "poke" broadcast that woke the app: whether it also reached stopped packages, how long before
 * the app's start it was sent (-1 when the sender gave no time, -2 when the time was implausible),
 * whether that time was plausible, and who sent it.
 */
public final class PokeEvent {
    public final boolean includeStopped;
    public final long elapsedMs;
    public final boolean uptimeValid;
    @Nullable
    public final String referrer;

    public PokeEvent(boolean includeStopped, long elapsedMs, boolean uptimeValid, @Nullable String referrer) {
        this.includeStopped = includeStopped;
        this.elapsedMs = elapsedMs;
        this.uptimeValid = uptimeValid;
        this.referrer = referrer;
    }
}
