/*
 * Handles the result of a comment bind request for the edit-comment layout held by owner. On
 * success it announces the changed comment; on error it resets any GIF upload state and tells the
 * user what went wrong.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.bar.EditCommentLayout;

public final class CommentBindCallback
    implements FeedAdapter.ApiCallback
{

    public final EditCommentCallback owner;

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onError(@NonNull ApiResult apiresult)
    {
        EditCommentLayout editcommentlayout = owner.editCommentLayout;
        // A pending GIF is put back to upload state 0 before any message is shown.
        if (editcommentlayout.gifMediaInfo != null)
        {
            editcommentlayout.gifMediaInfo.uploadState = 0;
        }
        // Without a context nothing is shown. A code below 10000, such as 404, gets a generic
        // toast with duration 2500, while 10000 and above, such as 10001, gets a dialog showing
        // the server's own message.
        if (editcommentlayout.getContext() != null)
        {
            if (apiresult.code < 10000)
            {
                Toast2.make(editcommentlayout.getContext(), StringIds.text_for_bind_fail, 2500).show(false);
                return;
            } else
            {
                MessageDialog.newInstance(editcommentlayout.getContext().getString(StringIds.title_warning_comment_dialog), apiresult.message, false).show(editcommentlayout.getContext());
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    public final boolean isCancelled()
    {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result)
    {
        // The Boolean value is never read, so every success triggers the notification.
        result = (Boolean)result;
        EditCommentLayout.notifyCommentChanged(owner.editCommentLayout, owner.comment);
    }

    public CommentBindCallback(EditCommentCallback editcommentcallback)
    {
        owner = editcommentcallback;
    }
}
