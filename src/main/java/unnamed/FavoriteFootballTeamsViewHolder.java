package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** The carousel of the reader's favourite football teams in the news feed. */
public final class FavoriteFootballTeamsViewHolder extends NewsCarouselViewHolder {
    public FavoriteFootballTeamsViewHolder(@NonNull View view, @NonNull ViewGroup parent) {
        super(view, parent);
    }
}
