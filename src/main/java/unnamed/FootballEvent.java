package unnamed;

import androidx.annotation.NonNull;

/** A football statistics event: where it comes from and what happened, e.g. "more_bt_over_scrolled". */
public final class FootballEvent {
    @NonNull
    public final SerialBase source;
    @NonNull
    public final String action;

    public FootballEvent(@NonNull SerialBase source, @NonNull String action) {
        this.source = source;
        this.action = action;
    }
}
