/*
 * View binding that keeps only the root frame and the divider. The constructor also receives the
 * card, the header and footer layouts, the button, the icons and the texts, but does not store
 * them, so they cannot be reached through this object. getRoot returns the root frame.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opera.android.custom_views.ExtraClickCardView;
import com.opera.android.custom_views.HeightAnimatingFrameLayout;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class FeedItemBinding2 implements BindingRoot {
    @NonNull
    public final HeightAnimatingFrameLayout root;
    @NonNull
    public final View divider;

    public FeedItemBinding2(@NonNull HeightAnimatingFrameLayout root, @NonNull View divider, @NonNull ExtraClickCardView card, @NonNull ConstraintLayout headerLayout, @NonNull StylingImageView icon, @NonNull StylingButton button, @NonNull ConstraintLayout footerLayout, @NonNull StylingImageView startIcon, @NonNull StylingImageView endIcon, @NonNull StylingTextView titleText, @NonNull StylingTextView subtitleText) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
