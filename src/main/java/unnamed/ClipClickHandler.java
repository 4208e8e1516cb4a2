package unnamed;

import androidx.annotation.NonNull;

/** What a tap on a clip card's playing clip runs (SwitchClickListener kind 5), with the clip and the card's item. */
public interface ClipClickHandler {
    void handle(@NonNull ClipPost clip, @NonNull FeedItem2 item);
}
