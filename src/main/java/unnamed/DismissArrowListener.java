/*
 * When a dialog closes, resets the filter arrow to its pointing-down glyph, but only while the
 * FeedSettings owner is still attached, so a detached screen's views are left alone.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.android.custom_views.StylingImageView;

public final class DismissArrowListener implements DialogInterface.OnDismissListener {
    public final FeedSettings owner;
    public final StylingImageView icon;

    public DismissArrowListener(FeedSettings owner, StylingImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.owner.isAttached()) {
            this.icon.setImageResource(DrawableIds.glyph_social_best_comment_filter_arrow_down_16);
        }
    }
}
