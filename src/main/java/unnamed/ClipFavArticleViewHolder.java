package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A row of the clip favourites list for a favourited article (clip_fav_article_item). */
public final class ClipFavArticleViewHolder extends ActionTarget<Object> {
    public ClipFavArticleViewHolder(@NonNull View view) {
        super(view);
    }
}
