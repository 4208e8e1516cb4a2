package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

/**
 * A text field's suggestion drop-down and its arrow: after each change the arrow shows whether
 * the suggestions pop-up is open (TaskRunnable7 kind 2 reads the field's pop-up state).
 */
public final class SuggestionDropdown {
    @NonNull
    public final AutoCompleteTextView inputView;
    @NonNull
    public final View arrowView;
    /** Whether the pop-up showed at the last update. */
    public boolean popupShowing;

    public SuggestionDropdown(@NonNull AutoCompleteTextView inputView, @NonNull View arrowView) {
        this.inputView = inputView;
        this.arrowView = arrowView;
    }

    /** Turns the arrow up while the pop-up shows, down once it closed. */
    public final void updatePopupState(boolean showing) {
        arrowView.setSelected(showing);
    }
}
