/*
 * Shows a card of topic tags: a horizontal tag bar above a horizontal article list for the
 * selected tag. onBound stores the NewsCardGroup, fills in the title and logo, builds the tag
 * adapter and loads articles for the group's current position. A tag tap goes through TagsListener
 * to selectTag, which notifies selection listeners, moves the group's position, rebuilds the
 * article list through loadArticleList and reports the tap according to the tag's card type.
 * Article models are cached per position in the group's holdersByType, so returning to a tag
 * reuses its model; onUnbound clears the bound group and detaches both lists.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsCarouselAdapter;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.Locale;

public class TopicCardHolder extends ItemViewHolder {

    /**
     * Read once when the class loads, and used as both width and height of the title logo.
     */
    public static final int CARD_IMAGE_SIZE =
            ItemViewHolder.getDimensionPixelSize(DimenIds.trending_card_image_size);

    @NonNull
    public final AsyncImageView titleIcon;

    @NonNull
    public final RecyclerView tagsBar;

    @NonNull
    public final RecyclerView articleList;

    /**
     * Null while unbound; loadArticleList and selectTag then return at once, and isTagSelected
     * answers false.
     */
    @Nullable
    public NewsCardGroup currentItem;

    /**
     * Passed to every tag holder the factory builds, so all tags report to this card.
     */
    @NonNull
    public final TagsListener tagsListener;

    /**
     * One instance is reused for every article list, and loadArticleList adds it on each call, so
     * selectTag and onUnbound remove it before the list is reset.
     */
    @NonNull
    public final ArticleListDecoration tagsDecoration = new ArticleListDecoration();

    @NonNull
    public final View closeButton;

    /**
     * Filled and emptied through TagsListener, and called by selectTag.
     */
    @NonNull
    public final ListenerList<TopicCardHolder.OnSelectionChangedListener> selectionListeners =
            new ListenerList<>();

    /**
     * Chooses among four tag layouts by view type; for example, VIEW_TYPE_HOT_CATEGORY gets a
     * TagLogoViewHolder with the normal logo layout. Each holder gets tagsListener, and an unknown
     * view type yields null.
     */
    public final class TagsAdapterFactory implements ItemViewFactory {
        public TagsAdapterFactory() {}

        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (NewsCardGroup.VIEW_TYPE_TRENDING == viewType
                    || NewsCardGroup.VIEW_TYPE_EDITOR_TOPIC == viewType) {
                // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
                return new PlainTagViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(
                                        LayoutIds.slide_cluster_tags_bar_item_without_logo,
                                        viewGroup,
                                        false),
                        tagsListener);
            }
            if (NewsCardGroup.VIEW_TYPE_TAGS_NEWS_LIST == viewType
                    || NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_NEWS == viewType
                    || NewsCardGroup.VIEW_TYPE_TOPIC_SUG == viewType) {
                return new LogoViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(
                                        LayoutIds.slide_cluster_tags_bar_item_with_cricle_logo,
                                        viewGroup,
                                        false),
                        tagsListener);
            }
            if (NewsCardGroup.VIEW_TYPE_HOT_CATEGORY == viewType
                    || NewsCardGroup.VIEW_TYPE_FRESH_CATEGORY == viewType) {
                return new TagLogoViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(
                                        LayoutIds.slide_cluster_tags_bar_item_with_normal_logo,
                                        viewGroup,
                                        false),
                        tagsListener);
            }
            if (NewsCardGroup.VIEW_TYPE_FOLLOW_TAGS_MEDIA == viewType
                    || NewsCardGroup.VIEW_TYPE_TOPIC_SUG_MEDIA == viewType) {
                return new TagCardViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(
                                        LayoutIds
                                                .slide_cluster_tags_bar_item_with_rectangle_logo,
                                        viewGroup,
                                        false),
                        tagsListener);
            }
            return null;
        }
    }

    /**
     * selectTag calls it twice per change: first the old position with false, then the new one
     * with true.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position, boolean selected);
    }

    /** What the tags of the bar report to the card: a tap picks the tag, and they follow the pick. */
    public class TagsListener implements ClusterCard.Listener {
        @Override
        public void onTagClicked(int position) {
            selectTag(position);
        }

        /**
         * True only for the bound group's stored position, and false whenever the holder is
         * unbound.
         */
        @Override
        public boolean isTagSelected(int position) {
            return currentItem != null && currentItem.position == position;
        }

        @Override
        public void addSelectionListener(@NonNull OnSelectionChangedListener listener) {
            selectionListeners.add(listener);
        }

        @Override
        public void removeSelectionListener(@NonNull OnSelectionChangedListener listener) {
            selectionListeners.remove(listener);
        }
    }

    /**
     * Looks up the title icon, tag bar, article list and close button once; both lists go through
     * the same two ItemViewHolder registration calls.
     */
    public TopicCardHolder(@NonNull View view) {
        super(view);
        AsyncImageView asyncImageView =
                (AsyncImageView) view.findViewById(ViewIds.card_title_icon);
        this.titleIcon = asyncImageView;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.tags_bar);
        this.tagsBar = recyclerView;
        registerRecyclerViewForMarkLayoutDirty(recyclerView);
        registerRecyclerViewForAutoSaveRestoreInstanceState(recyclerView);
        RecyclerView articleListView = (RecyclerView) view.findViewById(ViewIds.article_list);
        this.articleList = articleListView;
        registerRecyclerViewForMarkLayoutDirty(articleListView);
        registerRecyclerViewForAutoSaveRestoreInstanceState(articleListView);
        this.tagsListener = new TagsListener() {};
        View closeView = view.findViewById(ViewIds.card_close_button);
        this.closeButton = closeView;
        // The close tap runs a ConfirmAction for this holder, wrapped by semiBlock.
        closeView.setOnClickListener(semiBlock(new ConfirmAction(this, 8)));
    }

    /**
     * Fills the given list with articles for the bound group's current tag, and returns early when
     * unbound or when that tag is null. The model is created only on the first visit to a
     * position, so moving from tag 2 to tag 0 and back to tag 2 reuses tag 2's model.
     */
    public final void loadArticleList(@NonNull final RecyclerView recyclerView) {
        if (this.currentItem == null) {
            return;
        }
        final NewsCardGroup newsCardGroup = this.currentItem;
        FeedModel feedModel;
        final TopicTagItem currentItem = newsCardGroup.getCurrentItem();
        if (currentItem == null) {
            feedModel = null;
        } else {
            // Keyed by the group's position, not by the tag item itself.
            feedModel = newsCardGroup.holdersByType.get(newsCardGroup.position);
            if (feedModel == null) {
                // A new NewsCarouselAdapter gets the group's pending and load state and the origin
                // derived from its card type, and is stored in the cache before use.
                feedModel = new NewsCarouselAdapter(
                        FeedItem2.getNewsFeedManager(),
                        newsCardGroup.pendingState,
                        newsCardGroup.loadState,
                        NewsCardGroup.originOf(newsCardGroup.cardType),
                        currentItem);
                newsCardGroup.holdersByType.put(newsCardGroup.position, feedModel);
            } else if (feedModel.state == FeedSink.LoadState.BROKEN) {
                // A model whose load broke loads again from the start.
                feedModel.refresh(null);
            }
        }
        if (feedModel == null) {
            return;
        }
        recyclerView.getContext();
        // Articles scroll sideways, and children are recycled when the list detaches. The shared
        // decoration is added here, which is why callers remove it first.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(this.tagsDecoration);
        LoadMoreHolder loadMoreHolder =
                new LoadMoreHolder(LayoutIds.slide_cluster_article_list_spinner);
        // The model is passed as both arguments, with a spinner holder for loading more and a
        // holder for an empty list.
        PagedAdapterHelper source = new PagedAdapterHelper(
                feedModel,
                feedModel,
                loadMoreHolder,
                new EmptyHolder(LayoutIds.slide_cluster_article_list_empty, null));
        Object failedViewTypes = StartPageBaseAdapter.failedViewTypes;
        DefaultLayoutProvider defaultLayoutProvider = new DefaultLayoutProvider();
        BinderRegistry binderRegistry = new BinderRegistry(defaultLayoutProvider, null, null);
        ItemViewFactory viewFactory = source.viewFactory;
        // A fresh adapter is built on each call, from the helper's view factory and a registry
        // with default layouts.
        recyclerView.setAdapter(new StartPageBaseAdapter(source, viewFactory, binderRegistry));
    }

    /**
     * Selects the tag at position. Calling it while unbound, or with the current position, does
     * nothing.
     */
    public void selectTag(int position) {
        // Stays 0 for editor topic cards, which share the topic action with trending groups.
        int cardGroup = 0;
        if (this.currentItem == null) {
            return;
        }
        int currentPosition = this.currentItem.position;
        if (position == currentPosition) {
            return;
        }
        // Listeners hear the requested position before the group changes and before clamping; with
        // 3 tags, a request for 5 reports 5 while the group stores 2.
        ListenerList<OnSelectionChangedListener> listeners = this.selectionListeners;
        ListenerList.ListenerIterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnSelectionChangedListener onSelectionChangedListener =
                    (OnSelectionChangedListener) iterator.next();
            onSelectionChangedListener.onSelectionChanged(currentPosition, false);
            onSelectionChangedListener.onSelectionChanged(position, true);
        }
        NewsCardGroup newsCardGroup = this.currentItem;
        // Clamped between 0 and the last tag index, so -1 becomes 0.
        newsCardGroup.position = RangeUtils.clamp(position, 0, newsCardGroup.items.size() - 1);
        ArticleListDecoration decoration = this.tagsDecoration;
        RecyclerView recyclerView = this.articleList;
        // The old decoration, layout manager and adapter are dropped first because loadArticleList
        // sets all three again for the new tag.
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
        }
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(null);
        loadArticleList(recyclerView);
        // Re-read after the rebuild so that the report uses the tag now selected.
        NewsCardGroup boundGroup = this.currentItem;
        TopicTagItem currentItem = boundGroup == null ? null : boundGroup.getCurrentItem();
        if (currentItem != null) {
            // Card type strings map to the group numbers the next switch acts on; an unknown type
            // gives -1, which reports nothing.
            String cardType = currentItem.cardType;
            switch (cardType) {
                case "editor_topic_news_card":
                    break;
                case "follow_tags_news_card":
                    cardGroup = 1;
                    break;
                case "topic_news_sug":
                    cardGroup = 2;
                    break;
                case "fresh_category_news":
                    cardGroup = 3;
                    break;
                case "trending_news_group":
                    cardGroup = 4;
                    break;
                case "follow_tags_media_card":
                    cardGroup = 5;
                    break;
                case "tags_news_list":
                    cardGroup = 6;
                    break;
                case "hot_category_news_card":
                    cardGroup = 7;
                    break;
                default:
                    cardGroup = -1;
                    break;
            }
            // Topic cards send a publisher action, publisher cards open the publisher's page,
            // and category cards report a UI click. Nothing is reported when the needed field is
            // null.
            switch (cardGroup) {
                case 0:
                case 4:
                    ArticleExtras topicInfo = currentItem.topic;
                    if (topicInfo != null) {
                        NewsUiElement uiElement = NewsUiElement.TOP_NEWS_ICON;
                        // The event name joins a fixed prefix and the card type, for example
                        // sug_slide_cluster_card_trending_news_group, and is sent with the topic
                        // id.
                        FeedItem2.getNewsFeedManager().sendPublisherAction(
                                "sug_slide_cluster_card_" + cardType, topicInfo.id, null, null);
                        return;
                    }
                    return;
                case 1:
                case 2:
                case 5:
                case 6:
                    PublisherInfo publisherInfo = currentItem.publisherInfo;
                    if (publisherInfo != null) {
                        FeedItem2.getNewsFeedManager().openPublisherDetail(
                                publisherInfo, null);
                        return;
                    }
                    return;
                case 3:
                case 7:
                    FeedConfig2 feedAbstract = currentItem.category;
                    if (feedAbstract != null) {
                        // The tag builds the category key from the category's id.
                        currentItem.reportUiElement(
                                NewsUiElement.SUG_SLIDE_CLUSTER_CARD,
                                currentItem.categoryKey(feedAbstract.id));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBound(@NonNull FeedItem2 feedItem2) {
        // The group is stored first, since loadArticleList and the tag listener both read it.
        super.onBound(feedItem2);
        this.currentItem = (NewsCardGroup) feedItem2;
        TextView textView = (TextView) itemView.findViewById(ViewIds.card_title_text);
        NewsCardGroup newsCardGroup = this.currentItem;
        String subtitle = newsCardGroup.subtitle;
        int freshCategoryType = NewsCardGroup.VIEW_TYPE_FRESH_CATEGORY;
        int viewType = newsCardGroup.viewType;
        View closeButton = this.closeButton;
        // Fresh category cards add the total count in parentheses: a subtitle of Sports with a
        // count of 12 gives Sports(12). The close button is hidden in both branches.
        if (viewType == freshCategoryType) {
            Locale locale = Locale.US;
            textView.setText(subtitle + "(" + newsCardGroup.totalCount + ")");
            closeButton.setVisibility(View.GONE);
        } else {
            textView.setText(subtitle);
            closeButton.setVisibility(View.GONE);
        }
        Uri uri = this.currentItem.logoUri;
        AsyncImageView asyncImageView = this.titleIcon;
        // A null or empty logo uri hides the icon; otherwise the logo loads as a square of
        // CARD_IMAGE_SIZE pixels.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            asyncImageView.setVisibility(View.GONE);
        } else {
            String logoUrl = uri.toString();
            int size = CARD_IMAGE_SIZE;
            asyncImageView.load(size, size, logoUrl);
            asyncImageView.setVisibility(View.VISIBLE);
        }
        if (this.currentItem != null) {
            RecyclerView recyclerView = this.tagsBar;
            recyclerView.getContext();
            // The tag bar is horizontal too, fed from the group's items through
            // TagsAdapterFactory.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), 0, false);
            linearLayoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            ObservableItemList2 itemSource = new ObservableItemList2(
                    this.currentItem.items,
                    new TopicCardHolder.TagsAdapterFactory(),
                    null);
            Object failedViewTypes = StartPageBaseAdapter.failedViewTypes;
            ItemViewFactory itemViewFactory = itemSource.getViewHolderFactory();
            DefaultLayoutProvider defaultLayoutProvider = new DefaultLayoutProvider();
            recyclerView.setAdapter(new StartPageBaseAdapter(
                    itemSource, itemViewFactory, new BinderRegistry(defaultLayoutProvider, null, null)));
        }
        // Articles load for whatever position the group already holds, so a rebound card shows its
        // last selected tag.
        loadArticleList(this.articleList);
    }

    @Override
    public final void onUnbound() {
        // Clearing the group first makes later tag callbacks do nothing until the next bind.
        this.currentItem = null;
        this.titleIcon.clearImage();
        RecyclerView recyclerView = this.tagsBar;
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(null);
        RecyclerView articleListView = this.articleList;
        ArticleListDecoration decoration = this.tagsDecoration;
        if (decoration != null) {
            articleListView.removeItemDecoration(decoration);
        }
        articleListView.setLayoutManager(null);
        articleListView.setAdapter(null);
        // The base class is unbound last, after this holder's views are reset.
        super.onUnbound();
    }
}
