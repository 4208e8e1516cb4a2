package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.opera.ad.interstitial.AdActivity;

/**
 * One listener serves several views. kind picks the branch and fixes the runtime types of target
 * and extra, and a mismatch throws ClassCastException. Any kind other than 0 and 1 opens target as
 * a URL from the AdActivity in extra.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickActionListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CommentViewHolder2 holder = (CommentViewHolder2) target;
                final CommentActionListener listener = (CommentActionListener) extra;
                // Throws NullPointerException on a null holder before the listener is invoked.
                holder.getClass();
                listener.onAction(holder, v, "jump_social_user");

                break;
            }
            case 1: {
                CommentViewHolder holder = (CommentViewHolder) target;
                ActionTarget.ActionTargetListener listener = (ActionTarget.ActionTargetListener) extra;
                listener.onItemAction(holder, v, (ListItem2) holder.item, "comment_delete");

                break;
            }
            default: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)target));
                intent.addFlags(268435456);
                ((AdActivity) extra).startActivity(intent);
            }
        }
    }
}
