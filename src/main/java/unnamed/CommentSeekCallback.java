package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Runs just before a page seeks its video to the time a comment links to, by kind. Kind 2
 * (ClipDetailFragment): the app bar opens, so the video that is about to seek is in view again.
 */
public final class CommentSeekCallback implements Consumer2<Object> {
    @NonNull
    public final Object target;
    public final int kind;

    public CommentSeekCallback(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object ignored) {
        if (kind == 2) {
            AppBarLayout appBar = ((ClipDetailFragment) target).appBarLayout;
            if (appBar != null) {
                appBar.setExpanded(true);
            }
        }
    }
}
