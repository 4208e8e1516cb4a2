package unnamed;

import androidx.annotation.NonNull;

/** Asks the social video page to show one of its tabs. */
public final class SwitchTabEvent {
    @NonNull
    public final SocialTabs.Tab tab;

    public SwitchTabEvent(@NonNull SocialTabs.Tab tab) {
        this.tab = tab;
    }
}
