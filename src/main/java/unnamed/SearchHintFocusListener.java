package unnamed;

import android.view.View;

public final class SearchHintFocusListener implements View.OnFocusChangeListener {
    public final FootballScoresBinding owner;
    public final View overlayView;

    public SearchHintFocusListener(FootballScoresBinding owner, View overlayView) {
        this.owner = owner;
        this.overlayView = overlayView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        FootballScoresBinding searchBar = this.owner;
        View overlay = this.overlayView;
        // Hide the overlay and the hint while the field has focus
        if (hasFocus) {
            // The overlay gives up its layout space while the field has focus.
            overlay.setVisibility(View.GONE);
            searchBar.searchInput.setHint("");
            return;
        }
        // On losing focus, View.VISIBLE restores the overlay and the search hint comes back.
        overlay.setVisibility(View.VISIBLE);
        searchBar.searchInput.setHint(StringResources.search);
    }
}
