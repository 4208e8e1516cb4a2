package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A tap on a share button. Kind 2 (LiveCinemaFragment): opens the share menu of the live video in
 * the dark cinema style, for source 11 (the live page) at "post_live_cinema"; hiding a live video
 * is not offered.
 */
public final class ShareClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Context context;

    public ShareClickHandler(int kind, Object target, Context context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            LiveCinemaFragment fragment = (LiveCinemaFragment) target;
            ShareHelper.showShareMenu(context, fragment.feedItemHolder, null, 11, "post_live_cinema", null, true, true, false);
        }
    }
}
