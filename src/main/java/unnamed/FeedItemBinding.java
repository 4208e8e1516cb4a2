/*
 * Holds the views of a feed item layout: a constraint layout root with title, image and subtitle
 * views, all non-null and fixed at construction; getRoot hands back the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;

public final class FeedItemBinding implements BindingRoot
{
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AsyncImageView imageView;
    @NonNull
    public final StylingTextView subtitleView;
    @NonNull
    public final StylingTextView titleView;

    /**
     * The parameter order is title, image, subtitle, not the order the fields are declared in, so
     * callers must pass the views in this order.
     */
    public FeedItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull StylingTextView titleView, @NonNull AsyncImageView imageView, @NonNull StylingTextView subtitleView)
    {
        this.rootView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return rootView;
    }
}
