package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.ArticlePageResolver;

/** Supplies the page a controller's ad is shown next to, by converting the controller with the given transformer. */
public final class PageAdConverter implements ValueProvider<ArticlePageResolver> {
    @NonNull
    public final PageAdController controller;
    @NonNull
    public final Transformer2 converter;

    public PageAdConverter(@NonNull PageAdController controller, @NonNull Transformer2 converter) {
        this.controller = controller;
        this.converter = converter;
    }

    @Nullable
    @Override
    public ArticlePageResolver get() {
        return (ArticlePageResolver) converter.apply(controller);
    }
}
