package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds the page a comment notification opens: the detail page of the clip or squad post the
 * comment was left on, told to scroll to that comment (its id and its parent's id are the page's
 * target). Other sources have no comment page here, so null is returned and nothing opens.
 */
public final class NotificationFragmentFactory {
    private NotificationFragmentFactory() {
    }

    @Nullable
    public static BaseCommentFragment create(@NonNull NotificationRecord<?> record) {
        if (!(record.item instanceof NotificationComment)) {
            return null;
        }
        NotificationComment comment = (NotificationComment) record.item;
        NewsItem item = comment.newsItem;
        if (item == null) {
            return null;
        }
        BaseCommentFragment page;
        if ("clip".equals(item.sourceName)) {
            page = new ClipDetailFragment(item.itemUrl, null, record.sourceKey);
        } else if ("squad".equals(item.sourceName)) {
            page = new SquadPostDetailFragment(item.itemUrl, record.sourceKey);
        } else {
            return null;
        }
        page.channelId = comment.commentId;
        page.channelName = comment.parentId;
        return page;
    }
}
