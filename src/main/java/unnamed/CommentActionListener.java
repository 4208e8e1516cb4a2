package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * The rows of an article's comment list (CommentListController): makes their holders, a comment or reply as a
 * CommentViewHolder2 whose taps come here, and takes each tap on a comment's parts to the list, named by action
 * ("comment_like", "comment_reply", ...), as the comments page does with its rows.
 */
public class CommentActionListener implements ItemViewFactory {
    @NonNull
    public final CommentListController controller;

    public CommentActionListener(@NonNull CommentListController controller) {
        this.controller = controller;
    }

    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AdFlags.COMMENT.viewType || viewType == AdFlags.COMMENT_REPLY.viewType) {
            CommentViewHolder2 holder = new CommentViewHolder2(inflater.inflate(LayoutIds.layout_comment_item, parent, false),
                    viewType == AdFlags.COMMENT_REPLY.viewType);
            holder.setupClickListener(this);
            return holder;
        }
        if (viewType == AdFlags.LOAD_MORE.viewType) {
            return LoadMoreViewHolder.FACTORY.create(inflater, parent);
        }
        if (viewType == AdFlags.COMMENT_SEE_ALL.viewType) {
            return SeeAllViewHolder.FACTORY.create(inflater, parent);
        }
        if (viewType == AdFlags.COMMENT_TYPE.viewType) {
            return CommentTypeViewHolder.FACTORY.create(inflater, parent);
        }
        if (viewType == AdFlags.COMMENT_EMPTY.viewType) {
            return StringBinding.SECOND_ADAPTER.create(inflater, parent);
        }
        return null;
    }

    public void onAction(@NonNull ClickableItemViewHolder holder, @NonNull View view, @NonNull String action) {
        FeedItem2 row = holder.getItem();
        if (!(row instanceof CommentItem)) {
            return;
        }
        CommentItem item = (CommentItem) row;
        CommentData comment = item.data;
        switch (action) {
            case "holder":
            case "comment_reply":
                controller.openCommentEditor(holder, item);
                break;
            case "comment_like":
                controller.likeComment(holder, item, !comment.liked);
                break;
            case "comment_report":
                controller.reportComment(view, comment);
                break;
            case "comment_delete":
                controller.deleteComment(item);
                break;
            case "comment_more":
                controller.showCommentOptions(item);
                break;
            case "jump_social_user":
                openProfile(comment.user);
                break;
            case "comment_jump_parent_user":
                openProfile(comment.replyToUser);
                break;
            case "comment_show_media":
                if (comment.media != null) {
                    MediaPreviewFragment fragment = new MediaPreviewFragment();
                    Bundle args = new Bundle();
                    args.putInt("type", 2);
                    args.putParcelable("model", comment.media);
                    fragment.setArguments(args);
                    DeepLinkHandler.showFragment(fragment);
                }
                break;
        }
    }

    private void openProfile(@Nullable UserInfo user) {
        if (user == null) {
            return;
        }
        if (controller.newsApi.isCurrentUser(user.userId)) {
            OwnProfileNavigator.open();
        } else {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, 1), true));
        }
    }
}
