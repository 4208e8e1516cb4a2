/*
 * Handles the reply to a related-users request made for one clip list item. Both outcomes clear
 * the item's Integer.MIN_VALUE flag and redraw it. A success that leaves parent.relatedUsers
 * non-empty also sets flag 1073741824. It then inserts a new item right after the clip item,
 * holding one CLIP_USER entry for each user gathered so far.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

public final class ClipRelatedUsersCallback extends BaseFragment.Callback<RelatedUsersData> {

    public final ClipDetailFragment.ClipDetailDataSource parent;

    public final ListItem2 item;

    public ClipRelatedUsersCallback(
            ClipDetailFragment.ClipDetailDataSource parent,
            ListItem2 item) {
        // Qualified superclass call: BaseFragment.Callback is an inner class, so the parent's
        // fragment must be given as its enclosing instance.
        parent.fragment.super();
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onError(@NonNull ApiResult errorInfo) {
        item.removeFlag(Integer.MIN_VALUE);
        parent.notifyItemChanged(item);
    }

    @Override
    public final void onSuccess(@NonNull RelatedUsersData data) {
        ClipDetailFragment.ClipDetailDataSource parent = this.parent;
        ArrayList<ListItem2> items = parent.items;
        ListItem2 item = this.item;
        // The item may have left the list before the reply arrived; then the reply is dropped and
        // no users are added.
        if (items.indexOf(item) < 0) return;

        ArrayList<UserInfo> users = data.users;
        ArrayList<UserInfo> list = parent.relatedUsers;
        list.addAll(users);
        item.removeFlag(Integer.MIN_VALUE);
        if (!list.isEmpty()) {
            item.addFlag(1073741824);
            parent.notifyItemChanged(item);

            ArrayList<ListItem2> sublist = new ArrayList<>();
            // Walks the whole accumulated list, not only this reply's users, and keys each entry
            // with a fresh random UUID.
            for (UserInfo user : list) {
                final UUID uuid = UUID.randomUUID();
                ListItem2 item2 = new ListItem2(
                        AdFlags.CLIP_USER, uuid.toString(), user);
                sublist.add(item2);
            }
            final UUID uuid = UUID.randomUUID();
            ListItem2<ObservableItemList> item2 = new ListItem2<>(
                    AdFlags.CLIP_RELATED_USERS, uuid.toString(),
                    new ObservableItemList(sublist));
            parent.insertItem(items.indexOf(item) + 1, item2);
        } else {
            parent.notifyItemChanged(item);
        }
    }
}
