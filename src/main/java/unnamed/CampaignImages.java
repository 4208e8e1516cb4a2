package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.opera.android.news.newsfeed.FeedConfig;

/**
 * The top image of a campaign theme, shown under the status bar by the browser pages and the
 * system bar theme. A light and a dark variant may be set; bind picks one by the dark flag and
 * tells the callback whether an image is shown (true) or the view is left without one (false).
 */
public final class CampaignImages {
    @Nullable
    private static String lightImageUrl;
    @Nullable
    private static String darkImageUrl;

    private CampaignImages() {
    }

    /** Sets the image urls of the current campaign; null or empty clears a variant. */
    public static void setImageUrls(@Nullable String lightUrl, @Nullable String darkUrl) {
        lightImageUrl = lightUrl;
        darkImageUrl = darkUrl;
    }

    /** The url for the theme, or null when the campaign theme is off or has no image for it. */
    @Nullable
    public static String getImageUrl(boolean dark) {
        if (!FeedConfig.FeedConfigFlag.ENABLE_SUPPORT_CAMPAIGN_THEME.isEnabled(FeedConfig.PREFS)) {
            return null;
        }
        String url = dark ? darkImageUrl : lightImageUrl;
        return TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * Loads the campaign image for the theme into the view. Without an image the view is cleared
     * and the callback gets false at once; otherwise it gets true once the image is ready, or
     * false when the load fails.
     */
    public static void bind(@NonNull ImageView view, @NonNull Consumer2<Boolean> callback, boolean dark) {
        String url = getImageUrl(dark);
        if (url == null) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            callback.accept(false);
            return;
        }
        Glide.with(view).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                    @NonNull Target<Drawable> target, boolean isFirstResource) {
                callback.accept(false);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                    Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                callback.accept(true);
                return false;
            }
        }).into(view);
    }

    /** Shows the view when an image was bound and hides it otherwise. */
    @NonNull
    public static Consumer2<Boolean> visibilityCallback(@NonNull ImageView view) {
        return shown -> view.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
    }
}
