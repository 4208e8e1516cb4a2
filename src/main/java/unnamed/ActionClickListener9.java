/*
 * Routes a click on a feed view to one of several actions picked by kind, casting target and
 * handler to whatever that branch needs. Kinds 0, 2 and 3 pass a comment or video item and an
 * action string to a listener. Kind 1 and the default branch log a city-change click and open the
 * city picker, and kind 4 answers a prompt with false.
 */
package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

public final class ActionClickListener9 implements View.OnClickListener
{
    /**
     * Picks the branch in onClick and is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int kind;
    /**
     * Its type depends on kind: a comment or video holder, a city dialog or card holder, or a
     * prompt callback. A mismatch makes that branch's cast throw ClassCastException.
     */
    public final Object target;
    public final Object handler;

    public ActionClickListener9(int i, Object o, Object o1)
    {
        kind = i;
        target = o;
        handler = o1;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
        // Any kind outside 0 to 4 lands here: it logs a "change, <current city id>" click, then opens
        // the city picker from the card.
        default:
            ItemViewHolder itemviewholder = (com.opera.android.recommendations.newsfeed_adapter.CityConfirmCardViewHolder)target;
            itemviewholder.reportUiClick(NewsUiElement.CITY_CONFIRM_CARD, (new StringBuilder("change, ")).append(itemviewholder.getNewsFeedBackend().getCurrentCityId()).toString());
            com.opera.android.news.newsfeed.CityPicker.open(((View)handler).getContext(), com.opera.android.news.newsfeed.FeedConstants.CityChangeSource.CITY_CONFIRM_CARD, null);
            return;

        case 0:
            ((CommentViewHolder2)target).getClass();
            ((CommentActionListener)handler).onAction((CommentViewHolder2)target, view, "comment_dislike");
            return;

        case 1:
            com.opera.android.news.newsfeed.CityConfirmDialog dialog = (com.opera.android.news.newsfeed.CityConfirmDialog)target;
            com.opera.android.news.newsfeed.NewsFeedBackend backend = dialog.getBackend();
            String detail = dialog.buildClickDetail("change");
            backend.feedTracker.sendDownloadResult(NewsUiElement.CITY_CONFIRM_DIALOG, detail, false);
            // The dialog is dismissed after the click is tracked and before the picker opens, and
            // the picker takes its context from the handler view, not from the dismissed dialog.
            dialog.dismiss();
            com.opera.android.news.newsfeed.CityPicker.open(((View)handler).getContext(), com.opera.android.news.newsfeed.FeedConstants.CityChangeSource.CITY_CONFIRM_DIALOG, null);
            return;

        case 2:
            ActionTarget videoPost = (VideoPostViewHolder)target;
            // The item is read from the holder when the click happens, so a recycled holder
            // reports the item it shows now.
            ListItem2 videoItem = (ListItem2)videoPost.item;
            ((ActionTarget.ActionTargetListener)handler).onItemAction(videoPost, view, videoItem, "comment_jump_detail_show_input");
            return;

        case 3:
            ActionTarget commentTarget = (CommentViewHolder)target;
            ListItem2 commentItem = (ListItem2)commentTarget.item;
            ((ActionTarget.ActionTargetListener)handler).onItemAction(commentTarget, view, commentItem, "comment_show_media");
            return;

        case 4:
            ((com.opera.android.notifications.BottomSheetPromptCallback)target).getClass();
            // Passes false as the answer, together with the handler's dialog builder.
            com.opera.android.notifications.BottomSheetPromptCallback.onPromptAnswered((DialogBuilder2)handler, false);
            break;
        }
    }
}
