package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The users related to a clip's author, loaded when the user asks to see them: they are kept, and
 * unless there are none a related-users row goes right after the tapped row, which is marked as
 * showing them (flag 1073741824). The loading mark (the sign bit) goes either way.
 */
public final class ShowRelatedUsersCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final ClipDetailFragment.ClipDetailDataSource source;
    @NonNull
    public final ListItem2<?> row;

    public ShowRelatedUsersCallback(@NonNull ClipDetailFragment.ClipDetailDataSource source, @NonNull ListItem2<?> row) {
        this.source = source;
        this.row = row;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<UserInfo> users = ((RelatedUsersData) result).users;
        source.relatedUsers.clear();
        source.relatedUsers.addAll(users);
        row.clearFlag(Integer.MIN_VALUE);
        if (!users.isEmpty()) {
            row.setFlag(1073741824);
            ArrayList<ListItem2> userRows = new ArrayList<>();
            for (UserInfo user : users) {
                userRows.add(new ListItem2(AdFlags.CLIP_USER, UUID.randomUUID().toString(), user));
            }
            source.insertItem(source.items.indexOf(row) + 1,
                    new ListItem2<>(AdFlags.CLIP_RELATED_USERS, UUID.randomUUID().toString(), new ObservableItemList(userRows)));
        }
        source.refreshItem(row);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        row.clearFlag(Integer.MIN_VALUE);
        source.refreshItem(row);
    }

    @Override
    public boolean isCancelled() {
        return !source.fragment.isActive();
    }
}
