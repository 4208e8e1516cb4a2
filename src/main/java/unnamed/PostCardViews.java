package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.recommendations.views.SizeNotifyingImageView;

/**
 * Views of a post card. The CardView is the root.
 */
public final class PostCardViews implements BindingRoot {
    @NonNull
    public final CardView card;

    @NonNull
    public final StylingTextView title;

    @NonNull
    public final SizeNotifyingImageView image;

    @NonNull
    public final StylingTextView subtitle;

    public PostCardViews(@NonNull CardView card, @NonNull StylingTextView title, @NonNull SizeNotifyingImageView image, @NonNull StylingTextView subtitle) {
        this.card = card;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return card;
    }
}
