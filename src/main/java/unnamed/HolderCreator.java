package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Makes the holder of a creator's own article row (ARTICLE_SAMPLE): an {@link ArticleItemHolder}
 * over the my_media_article layout. The kind names the row style its creator asked for.
 */
public final class HolderCreator implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public HolderCreator(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public ActionTarget create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ArticleItemHolder(inflater.inflate(LayoutIds.my_media_article, parent, false));
    }
}
