package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * Follows the load of a card's logo (kind 1): the logo shows only when an image arrived, and the
 * holder's logo container is then shown or hidden to match.
 */
public final class LogoLoadListener implements ImageLoader3.ImageCallback {
    public final int kind;
    @NonNull
    public final ArticleCardViewHolder holder;
    @NonNull
    public final ImageView logoView;

    public LogoLoadListener(int kind, @NonNull ArticleCardViewHolder holder, @NonNull ImageView logoView) {
        this.kind = kind;
        this.holder = holder;
        this.logoView = logoView;
    }

    @Override
    public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
        logoView.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
        holder.updateLogoVisibility();
    }

    @Override
    public void onError(ImageLoader3.ImageLoadError error, int code) {
        logoView.setVisibility(View.GONE);
        holder.updateLogoVisibility();
    }
}
