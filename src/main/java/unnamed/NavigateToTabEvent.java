package unnamed;

import androidx.annotation.NonNull;

/** Asks the main screen to switch to one of its bottom tabs. */
public final class NavigateToTabEvent {
    @NonNull
    public final FeedTab.Section section;

    public NavigateToTabEvent(@NonNull FeedTab.Section section) {
        this.section = section;
    }
}
