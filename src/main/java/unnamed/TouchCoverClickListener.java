package unnamed;

import android.view.View;

import com.opera.android.EventDispatcher2;

/** The cover laid over a live video while its comments are hidden: a tap shows the comments again. */
public final class TouchCoverClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EventDispatcher2.post(new CommentsHiddenEvent(false));
    }
}
