package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Hears the reader's favorite football team: a team picked in a dialog, and a saved change. */
public interface FavoriteTeamListener {
    /** A team card of the favorite team dialog was picked (selected) or unpicked. */
    void onTeamSelected(@NonNull PublisherCard card, boolean selected);

    /** The favorite team of a league (empty when unknown) was saved; followed tells the flag. */
    void onFavoriteTeamChanged(@NonNull String leagueId, boolean followed);
}
