/*
 * Binds the views of one card layout: the root card and its title, image and subtitle, with the
 * card returned as the binding root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.recommendations.views.SizeNotifyingImageView;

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

	/** Inflates layout audio_carousel_inner_item (the audio card of an audio carousel) and binds its views. */
	@NonNull
	public static PostCardViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false still applies the parent's layout params; addView
		// then attaches the view, and only when a parent is given.
		View view = inflater.inflate(R.layout.audio_carousel_inner_item, parent, false);
		if (attachToParent && parent != null) {
			parent.addView(view);
		}
		// The layout root must be a CardView and must contain the three ids, because the fields
		// are declared non-null.
		return new PostCardViews((CardView) view, view.findViewById(R.id.title), view.findViewById(R.id.image),
				view.findViewById(R.id.subtitle));
	}
}
