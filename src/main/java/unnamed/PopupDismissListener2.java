package unnamed;

import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingImageView;

/**
 * Dismissal of a profile page's article filter popup (a second class under the name
 * PopupDismissListener, which serves the clip detail page): the arrow that PopupClickListener
 * turned up points down again.
 */
public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    @NonNull
    public final UserProfileFragment host;
    @NonNull
    public final StylingImageView arrow;

    public PopupDismissListener2(@NonNull UserProfileFragment host, @NonNull StylingImageView arrow) {
        this.host = host;
        this.arrow = arrow;
    }

    @Override
    public void onDismiss() {
        arrow.setImageResource(R.drawable.glyph_button_down_arrow);
    }
}
