/*
 * A start page carousel entry for one news category. The constructor wraps each article of the
 * category in a card, puts the cards in a section adapter, and wraps that section in the start
 * page adapter the item exposes. The title and description come from the category and the button
 * label from string resources. shouldShowFeedback and isRequested both depend on hasRequested, and
 * onShown marks the item shown and reports the category.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewportItem;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class HotCategoryStartPageItem extends ViewportItem implements CarouselItem {
    public static final int PLACEHOLDER_COUNT;
    @NonNull
    public final NewsCategory category;
    @NonNull
    public final String buttonLabel;
    @NonNull
    public final FeedHost feedHost;
    @NonNull
    public final HotCategoryCardSection adapter;
    @NonNull
    public final StartPageBaseAdapter concatAdapter;
    @NonNull
    public final ItemActionListener listener;
    public boolean hasRequested;

    static {
        // Computed once when the class loads and shared by every item; getPlaceholderCount returns
        // it.
        PLACEHOLDER_COUNT = ViewTypeIds.next(null);
    }

    public HotCategoryStartPageItem(@NonNull NewsCategory category, @NonNull com.opera.android.recommendations.newsfeed_adapter.FeedItemActions.Handler actionHandler, @NonNull FeedHost feedHost) {
        super(true);
        this.category = category;
        String label = App.appContext.getResources().getString(StringResources.main_feed_hot_categories_button);
        this.buttonLabel = label;
        this.feedHost = feedHost;
        List articles = category.articles;
        // Cards keep the order of the category's articles.
        ArrayList cards = new ArrayList<>(articles.size());
        for (FeedConfig2 article : (List<FeedConfig2>) articles) {
            cards.add(new HotCategoryCard(article));
        }

        HotCategoryCardSection section = new HotCategoryCardSection(cards, true);
        this.adapter = section;
        // getAdapter returns this wrapper, built over the section and its item registry, not the
        // section itself.
        StartPageBaseAdapter baseAdapter = new StartPageBaseAdapter(section, section.itemRegistry, new BinderRegistry(new DefaultLayoutProvider(), null, null));
        this.concatAdapter = baseAdapter;
        this.actionHandler = actionHandler;
        this.listener = new ItemActionListener(this, 2);
    }

    @Override
    public final void setAdapterCallback(@Nullable ResultCallback<Boolean> callback) {
        // The callback must be an ItemCallback or null; any other type fails with
        // ClassCastException.
        this.adapter.callback = (ItemCallback) callback;
    }

    @Override
    @NonNull
    public final RecyclerView.Adapter<?> getAdapter() {
        return this.concatAdapter;
    }

    @Override
    @Nullable
    public final ItemActionListener getListener() {
        return this.listener;
    }

    @Override
    @NonNull
    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    @Override
    @NonNull
    public final String getDescription() {
        String description = this.category.description;
        HashSet separators = StringUtils.SEPARATORS;
        // A missing description becomes an empty string to keep the non-null return.
        return description == null ? "" : description;
    }

    @Override
    @NonNull
    public final String getTitle() {
        return this.category.kind;
    }

    @Override
    public final int getIconRes() {
        return DrawableResources.news_feedback_submit_bg;
    }

    @Override
    public final boolean shouldShowFeedback() {
        // Feedback shows only before a request and when the section holds exactly three cards, as
        // for a category with three articles.
        return !this.hasRequested && this.adapter.cards.size() == 3;
    }

    @Override
    public final boolean isRequested() {
        return this.hasRequested;
    }

    @Override
    public final int getPlaceholderCount() {
        return PLACEHOLDER_COUNT;
    }

    @Override
    public final void onShown() {
        // Sets the shown flag before reporting, so both happen on every call.
        this.wasShown = true;
        ListItem.getInstance().reportShown(this.category);
    }
}
