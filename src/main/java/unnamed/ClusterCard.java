package unnamed;

import androidx.annotation.NonNull;

/** The slide cluster card: a bar of tags over the article list of the tag picked. */
public interface ClusterCard {
    /** What a tag of the bar reports to its card, and how it learns which tag is picked. */
    interface Listener {
        void onTagClicked(int position);

        boolean isTagSelected(int position);

        void addSelectionListener(@NonNull TopicCardHolder.OnSelectionChangedListener listener);

        void removeSelectionListener(@NonNull TopicCardHolder.OnSelectionChangedListener listener);
    }
}
