/*
 * View binding for the podcast float-window layout. inflate builds the view tree, looks up each
 * child by id and passes them to the constructor, which stores them in final fields. getRoot
 * returns the top LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class FeedCardViewHolder implements ViewBinding {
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
     * The close, details and play-next image views of the layout.
     */
    @NonNull
    public final StylingImageView closeButton, detailsButton, playNext;

    /** Inflates the podcast float window layout; the buttons are bound in the constructor's order. */
    @NonNull
    public static FeedCardViewHolder inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup parent, boolean attach) {
        // Inflating against the parent without attaching gives the root its layout params from the
        // parent; the view joins the parent only when attach is true.
        View v = inflater.inflate(R.layout.podcast_float_window, parent, false);
        if (attach)
            parent.addView(v);
        // By position, iconView receives the play button, titleView the date view and subtitleView
        // the title view; the cast needs the layout root to be a LinearLayout.
        return new FeedCardViewHolder((LinearLayout) v, v.findViewById(R.id.close_button), v.findViewById(R.id.details_button),
                v.findViewById(R.id.play_button), v.findViewById(R.id.play_next), v.findViewById(R.id.podcast_date),
                v.findViewById(R.id.podcast_image), v.findViewById(R.id.podcast_title), v.findViewById(R.id.progress_bar));
    }

    public FeedCardViewHolder(@NonNull LinearLayout root, @NonNull StylingImageView closeButton,
                               @NonNull StylingImageView detailsButton, @NonNull StylingImageView iconView,
                               @NonNull StylingImageView playNext, @NonNull StylingTextView titleView,
                               @NonNull AsyncImageView imageView, @NonNull StylingTextView subtitleView,
                               @NonNull ProgressBar progressBar) {
        this.root = root;
        this.closeButton = closeButton;
        this.detailsButton = detailsButton;
        this.playNext = playNext;
        this.iconView = iconView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
