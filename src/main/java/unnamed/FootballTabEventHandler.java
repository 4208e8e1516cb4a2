package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.FootballTabFragment;

/**
 * Posted when a football tab whose navigation had left the root screen is closed.
 */
public final class FootballTabEventHandler {
    @NonNull
    public final FootballTabFragment fragment;

    public FootballTabEventHandler(@NonNull FootballTabFragment fragment) {
        this.fragment = fragment;
    }
}
