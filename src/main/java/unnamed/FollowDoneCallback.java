package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * The answer to a follow tapped on a clip page's author row: the page does not hear follow events,
 * so the rows that show this author (the clip's user row, or a user row of that author) are
 * redrawn with the new state, or with the old one after a failure.
 */
public final class FollowDoneCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final ClipDetailFragment fragment;
    @NonNull
    public final UserInfo author;

    public FollowDoneCallback(@NonNull ClipDetailFragment fragment, @NonNull UserInfo author) {
        this.fragment = fragment;
        this.author = author;
    }

    @Override
    public void onSuccess(Boolean following) {
        refreshAuthorRows();
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        refreshAuthorRows();
    }

    @Override
    public boolean isCancelled() {
        return !fragment.isActive();
    }

    private void refreshAuthorRows() {
        ClipDetailFragment.ClipDetailDataSource source = fragment.getCommentAdapter();
        for (ListItem2 row : new ArrayList<ListItem2>((ArrayList<ListItem2>) source.items)) {
            if (row.type != AdFlags.CLIP_USER) {
                continue;
            }
            Object data = row.data;
            if (data == author || data instanceof ClipPost && ((ClipPost) data).author == author) {
                source.refreshItem(row);
            }
        }
    }
}
