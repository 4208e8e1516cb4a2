package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.FootballTabFragment;

/**
 * Posted once per football tab, the first time its navigation leaves the root screen, so that back
 * presses from then on go to the tab.
 */
public final class BackPressEvent {
    @NonNull
    public final FootballTabFragment fragment;

    public BackPressEvent(@NonNull FootballTabFragment fragment) {
        this.fragment = fragment;
    }
}
