package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/**
 * Decides whether a tag card may be selected or deselected; returns true when the change is taken.
 */
public interface TagSelectionHandler {
    boolean onTagToggled(@NonNull PublisherCard card, boolean selected);
}
