package unnamed;

import androidx.annotation.NonNull;

/**
 * The users related to a clip's author, asked for while the clip page builds its rows: they are
 * kept for the "show related users" action, and the clip row's loading mark (the sign bit) goes.
 */
public final class AuthorRelatedUsersCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final ClipDetailFragment.ClipDetailDataSource source;
    @NonNull
    public final ListItem2<?> clipRow;

    public AuthorRelatedUsersCallback(@NonNull ClipDetailFragment.ClipDetailDataSource source, @NonNull ListItem2<?> clipRow) {
        this.source = source;
        this.clipRow = clipRow;
    }

    @Override
    public void onSuccess(Object result) {
        source.relatedUsers.clear();
        source.relatedUsers.addAll(((RelatedUsersData) result).users);
        clipRow.clearFlag(Integer.MIN_VALUE);
        source.refreshItem(clipRow);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        clipRow.clearFlag(Integer.MIN_VALUE);
        source.refreshItem(clipRow);
    }

    @Override
    public boolean isCancelled() {
        return !source.fragment.isActive();
    }
}
