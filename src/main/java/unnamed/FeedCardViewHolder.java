package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

/**
 * Binding for a feed card layout that exposes the views callers use.
 */
public final class FeedCardViewHolder implements zrd {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final StylingImageView iconView;

    @NonNull
    public final StylingTextView titleView;

    @NonNull
    public final AsyncImageView imageView;

    @NonNull
    public final StylingTextView subtitleView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Four parameters share the StylingImageView type, so swapping them still compiles. The third
     * one becomes iconView.
     */
    public FeedCardViewHolder(@NonNull LinearLayout root, @NonNull StylingImageView icon1,
                               @NonNull StylingImageView icon2, @NonNull StylingImageView iconView,
                               @NonNull StylingImageView icon3, @NonNull StylingTextView titleView,
                               @NonNull AsyncImageView imageView, @NonNull StylingTextView subtitleView,
                               @NonNull ProgressBar progressBar) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Root of the bound layout.
        return root;
    }
}
