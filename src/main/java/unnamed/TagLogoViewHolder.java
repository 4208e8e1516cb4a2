/*
 * Cluster card holder that shows a tag's logo and resolves it again on every selection change.
 * setSelected records the tint choice, clears any earlier load, and then shows a bundled drawable
 * named by the tag's icon, or else loads the logo URL asynchronously. showLogo tints the logo
 * white when selected and grey otherwise, and whenever no logo can be shown the view is hidden.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

public final class TagLogoViewHolder extends ClusterCardViewHolder {
    @NonNull
    public final AsyncImageView logoView;

    /**
     * Read by showLogo, including from an asynchronous load callback, so the tint follows the
     * latest selection.
     */
    public boolean useWhiteTint;

    public TagLogoViewHolder(@NonNull View itemView, @NonNull ClusterCard.Listener callback) {
        super(itemView, callback);

        logoView = itemView.findViewById(ViewIds.tag_logo);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        useWhiteTint = selected;

        final FeedItem2 item = getItem();
        if (item instanceof TopicTagItem) {
            final FeedConfig2 logo = ((TopicTagItem) item).category;
            if (logo == null) {
                logoView.setVisibility(View.GONE);
                return;
            }

            // Any earlier load, its listener and the old image are cleared before a new source is
            // chosen.
            logoView.cancelLoad();
            logoView.setListener(null);
            logoView.setImageDrawable(null);

            final String iconName = logo.unselectedIcon;
            final Drawable logoDrawable = TextUtils.isEmpty(iconName)
                    ? null
                    : DrawableUtils.getDrawableByName(itemView.getContext(), iconName);
            // mutate gives this view its own drawable state, so tinting it does not change other
            // users of the same drawable.
            final Drawable mutatedLogo = (logoDrawable != null) ? logoDrawable.mutate() : null;

            if (mutatedLogo != null) {
                logoView.setImageDrawable(mutatedLogo);
                showLogo();
            } else if (!TextUtils.isEmpty(logo.logoUrl)) {
                logoView.setListener(new AsyncImageView.LoadListener() {
                    @Override
                    public void onLoaded() {
                        showLogo();
                    }

                    @Override
                    public void onFailed() {
                        logoView.setVisibility(View.GONE);
                    }
                });
                // The logo is requested at the shared square imageSize.
                logoView.loadImage(logo.logoUrl, ClusterCardViewHolder.imageSize, ClusterCardViewHolder.imageSize, 2048, null);
            } else {
                logoView.setVisibility(View.GONE);
            }
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    public final void showLogo() {
        DrawableTint.setTint(logoView.getDrawable(), useWhiteTint
                ? Color.WHITE
                : ContextColors.getColor(itemView.getContext(), ColorIds.grey450));
        logoView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onUnbound() {
        // With the listener removed, a pending load can no longer call back into this view after
        // unbinding.
        logoView.cancelLoad();
        logoView.setListener(null);
        logoView.setImageDrawable(null);
        super.onUnbound();
    }
}
