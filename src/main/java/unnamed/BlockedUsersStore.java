package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;

/**
 * The rows of the blocked-users page: one per blocked user, each with an unblock button. destroyed
 * is set when the page's view goes, so a late answer of the load leaves the list alone.
 */
public final class BlockedUsersStore extends ObservableItemList2 {
    public boolean destroyed;

    public BlockedUsersStore(@NonNull List<FeedItem2> items, @Nullable ItemViewFactory rows, @Nullable ItemViewFactory footer) {
        super(items, rows, footer);
    }

    /** A blocked user's row. */
    public static final class BlockedUserItem extends FeedItem2 {
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

        @NonNull
        public final SocialUser user;

        public BlockedUserItem(@NonNull SocialUser user) {
            this.user = user;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /** Makes the rows of blocked users. */
    public static final class Options implements ItemViewFactory {
        @Nullable
        @Override
        public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != BlockedUserItem.VIEW_TYPE) {
                return null;
            }
            return new BlockedUserViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_view_blocked_user, parent, false));
        }
    }

    /** Avatar, name and unblock button; an unblock that goes through takes the row away. */
    public static final class BlockedUserViewHolder extends ItemViewHolder {
        @NonNull
        public final SocialUserAvatarView avatar;
        @NonNull
        public final TextView name;
        @NonNull
        public final View unblockButton;

        public BlockedUserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ViewIds.user_head);
            name = itemView.findViewById(ViewIds.user_name);
            unblockButton = itemView.findViewById(ViewIds.block_button);
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            BlockedUserItem row = (BlockedUserItem) item;
            SocialUser user = row.user;
            avatar.bindUser(new UserInfo(user.id, user.name, null, user.avatar, user.followed, user.followers));
            name.setText(user.name);
            unblockButton.setEnabled(true);
            unblockButton.setOnClickListener(v -> {
                v.setEnabled(false);
                FeedItem2.getNewsFeedBackend().userInfoSync.setUserBlocked(v.getContext(), user, false,
                        new FeedAdapter.ApiCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                user.blocked = false;
                                row.remove();
                            }

                            @Override
                            public void onError(@NonNull ApiResult error) {
                                v.setEnabled(true);
                            }
                        });
            });
        }

        @Override
        public void onUnbound() {
            unblockButton.setOnClickListener(null);
            super.onUnbound();
        }
    }
}
