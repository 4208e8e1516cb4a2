package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * What the post-type sheet was opened with (PostTypeDialogs.showPostTypeSheet): where it was opened from, and the
 * group and topics a new post goes to. A picked row reads it (PostTypeClickListener).
 */
public final class PostTypeSelectionHandler {
    @Nullable
    public final PostGroup group;
    @NonNull
    public final String origin;
    @Nullable
    public final List topics;

    public PostTypeSelectionHandler(@Nullable PostGroup group, @NonNull FeedHost socialManager, @NonNull Context context,
            @NonNull String origin, @Nullable List topics) {
        this.group = group;
        this.origin = origin;
        this.topics = topics;
    }
}
