/*
 * Drives a popup's header, list, spinner and action button from the feed load state. Loading shows
 * only the running spinner and disables the button; loaded shows the list and makes the button run
 * the owner's action under its text; broken shows the header and turns the button into a retry.
 * Any other state leaves the views untouched.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.PoliticalPopup;
import com.opera.android.custom_views.SpinnerContainer;

public final class PoliticalPopupStateListener implements FeedSink.StateListener {
    public final PoliticalPopup.Controller owner;
    public final View header;
    public final RecyclerView recyclerView;
    public final SpinnerContainer spinner;
    public final TextView actionButton;

    public PoliticalPopupStateListener(PoliticalPopup.Controller owner, View header, RecyclerView recyclerView, SpinnerContainer spinner, TextView actionButton) {

        this.owner = owner;
        this.header = header;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.actionButton = actionButton;
    }

    @Override
    public final void onStateChanged(FeedSink.LoadState loadState) {
        if (loadState == FeedSink.LoadState.LOADING) {
            this.header.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.spinner.setVisibility(View.VISIBLE);
            this.spinner.setSpinning(true);
            // The button stays disabled until loading ends one way or the other.
            this.actionButton.setEnabled(false);
        } else if (loadState == FeedSink.LoadState.LOADED) {
            this.header.setVisibility(View.GONE);
            this.spinner.setVisibility(View.GONE);
            // The spinner is stopped as well as hidden in both end states.
            this.spinner.setSpinning(false);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.actionButton.setEnabled(true);
            this.actionButton.setText(this.owner.actionText);
            // A new click listener is set on each change, so the button runs the action of the
            // latest state.
            this.actionButton.setOnClickListener(new PopupClickAction(this.owner, 2));
        } else if (loadState == FeedSink.LoadState.BROKEN) {
            this.recyclerView.setVisibility(View.GONE);
            this.spinner.setVisibility(View.GONE);
            this.spinner.setSpinning(false);
            this.header.setVisibility(View.VISIBLE);
            this.actionButton.setEnabled(true);
            this.actionButton.setText(StringIds.retry_button);
            this.actionButton.setOnClickListener(new RetryClickAction(this.owner, 5));
        }
    }
}
