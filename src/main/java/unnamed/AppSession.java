package unnamed;

import androidx.annotation.NonNull;

/**
 * State one MainActivity shares with the fragments it hosts for as long as it lives: the listener set the
 * search feeds take as their card availability (SearchDetailFragment.sessionCache).
 */
public final class AppSession {
    @NonNull
    public final MultiListener listeners = new MultiListener(0);
}
