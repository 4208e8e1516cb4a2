package unnamed;

import android.view.View;

/**
 * Click listener whose behaviour is chosen by kind; target and handler are cast to different types
 * per kind, so both must match the kind passed in.
 */
public final class ActionClickListener9 implements View.OnClickListener
{
    public final int kind;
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
        // getClass() makes a null target fail here with a NullPointerException before the listener
        // is called.
        case 0:
            ((CommentViewHolder2)target).getClass();
            ((CommentActionListener)handler).onAction((CommentViewHolder2)target, view, "comment_dislike");
            return;

        case 2:
            ActionTarget videoPost = (VideoPostViewHolder)target;
            ListItem2 videoItem = (ListItem2)videoPost.item;
            ((ActionTarget.ActionTargetListener)handler).onItemAction(videoPost, view, videoItem, "comment_jump_detail_show_input");
            return;

        case 3:
            ActionTarget commentTarget = (CommentViewHolder)target;
            ListItem2 commentItem = (ListItem2)commentTarget.item;
            ((ActionTarget.ActionTargetListener)handler).onItemAction(commentTarget, view, commentItem, "comment_show_media");
            return;

        // Answers the prompt with false; target is only null-checked, since the callback is
        // static.
        case 4:
            ((com.opera.android.notifications.BottomSheetPromptCallback)target).getClass();
            com.opera.android.notifications.BottomSheetPromptCallback.onPromptAnswered((DialogBuilder2)handler, false);
            break;
        }
    }
}
