package unnamed;

import com.opera.android.news.social.comment.CommentPostLayout;

/** Hides a clip page's action bar while its comment input is being edited, and shows it again after. */
public final class CommentPostObserver implements CommentPostLayout.Listener {
    public final AbstractClipDetailFragment<?> fragment;

    public CommentPostObserver(AbstractClipDetailFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean editing) {
        fragment.setActionsVisible(!editing);
    }
}
