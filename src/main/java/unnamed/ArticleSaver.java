package unnamed;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The prompt that saves a snapshot of an article: the article and where it was opened from. Its save result
 * (ResultCallback12's default kind) reports the save and closes it, which dismisses its dialog.
 */
public final class ArticleSaver {
    @NonNull
    public final Dialog dialog;
    @Nullable
    public final KeyedEntry<?> article;
    @Nullable
    public final String source;

    public ArticleSaver(@NonNull Dialog dialog, @Nullable KeyedEntry<?> article, @Nullable String source) {
        this.dialog = dialog;
        this.article = article;
        this.source = source;
    }

    public void close() {
        dialog.dismiss();
    }
}
