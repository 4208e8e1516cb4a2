/*
 * Styles startpage items with equal left and right padding and zero top and bottom padding, and
 * registers no binders.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter2;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemConfig;

/**
 * Applies the article tag margin as horizontal padding to a startpage item.
 */
public final class StartpageItemConfig implements ItemConfig {

    @Override
    public void applyStyle(@NonNull ItemConfig.StyleConfig styleConfig) {
        // The margin is read on every call, so any change to it affects items styled afterwards.
        styleConfig.setPadding(RelatedArticlesAdapter2.articleTagMargin, 0, RelatedArticlesAdapter2.articleTagMargin, 0);
    }

    /**
     * Leaves binderConfig unchanged, so no binders are added for these items.
     */
    @Override
    public void applyBinder(@NonNull BinderRegistry.BinderConfig binderConfig) {
    }
}
