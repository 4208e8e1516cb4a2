/*
 * Page holder for the news subscription panel. It wires a RecyclerView to a
 * NewsSubscriptionPanelAdapter with drag support and a content-width grid. It also requests locale
 * state and turns the result into the adapter's language list. While the page is shown it suspends
 * every live FeedHolder; on hiding it resumes them, applies updates they held back and saves
 * channel edits. destroy detaches the adapter, listeners and pending tasks.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher;
import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;
import com.opera.android.startpage.layout.toolbar.LanguageSwitchSpinner;

import j$.util.Objects;

import java.util.Iterator;

public final class StartPageRecyclerHolder extends StartPageFeedPage implements LoadCallback, LanguageSwitchSpinner.OnSpinnerListener, FinishableView.OnFinishedListener {
    /**
     * Set only when an edition for country "in" is selected in onLoginStateChanged.
     */
    public boolean isLoaded;
    public boolean isVisible;
    public boolean isPaused;
    /**
     * Cleared in onResume.
     */
    public boolean pendingRefresh;
    /** Set once the panel adapter has reported a reorder for this page; it reports one at most. */
    public boolean reorderReported;
    @NonNull
    public final NewsOptionsFragment callbacks;
    @NonNull
    public final Context context;
    /**
     * Fired by onRefreshTick and cancelled in destroy.
     */
    @NonNull
    private final FeedConfigLoader3 refreshHelper;
    /**
     * Posted 10 ms after an "in" edition is selected, and cancelled in destroy.
     */
    @NonNull
    private final DelayedTask refreshTimer;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public NewsSubscriptionPanelAdapter adapter;
    /**
     * Null until onLoaded builds it from the locale state, so the adapter is created without a
     * language list.
     */
    @Nullable
    public LanguageList viewModel;
    @Nullable
    public final ViewGroup parent;
    @Nullable
    public final LanguageSwitchHelper newsTracker;
    /**
     * In destroy, its finish listener is removed and the field is cleared.
     */
    @Nullable
    public FinishableView finishedListenerView;

    public StartPageRecyclerHolder(@NonNull View itemView, @Nullable ViewGroup parent, @NonNull NewsOptionsFragment callbacks) {
        super(itemView, null);
        HolderCallback refreshTask = new HolderCallback(this, 1);
        FeedConfigLoader3 refreshHelper = new FeedConfigLoader3(refreshTask, null);
        this.refreshHelper = refreshHelper;
        HolderAction refreshAction = new HolderAction(this, 0);
        TaskCallback refreshRunnable = new TaskCallback(refreshAction);
        DelayedTask refreshTimer = new DelayedTask(refreshRunnable);
        this.refreshTimer = refreshTimer;
        this.callbacks = callbacks;
        this.context = itemView.getContext();
        // This holder is the load callback. The result arrives in onLoaded, and onFailed requests
        // it again.
        App.appState().requestLocaleState(this);
        this.parent = parent;
        Context context = this.context;
        LanguageSwitchHelper newsTracker = new LanguageSwitchHelper(context);
        this.newsTracker = newsTracker;
        this.recyclerView = (RecyclerView)itemView.findViewById(ViewIds.recycler_view);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            PanelController adapterProvider = new PanelController(this);
            LanguageList viewModel = this.viewModel;
            NewsSubscriptionPanelAdapter adapter = new NewsSubscriptionPanelAdapter(recyclerView, adapterProvider, viewModel);
            this.adapter = adapter;
            ItemDragCallback touchHelper = new ItemDragCallback(adapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelper);
            itemTouchHelper.attachToRecyclerView(this.recyclerView);
            // The touch helper is attached to the list and also stored on the adapter, so the
            // adapter can reach it.
            this.adapter.itemTouchHelper = itemTouchHelper;
            this.recyclerView.setAdapter(this.adapter);
            AdaptiveSpanSizeLookup spanSizeLookup = new AdapterSpanSizeLookup(this.recyclerView);
            RecyclerView recyclerView2 = this.recyclerView;
            // The grid uses the lookup's span count, the same bound getSpanSize clamps to, so
            // every item's span size fits in a row.
            int spanCount = spanSizeLookup.spanCount;
            ExtraLayoutSpaceGridLayoutManager gridLayoutManager = new ExtraLayoutSpaceGridLayoutManager(recyclerView2, spanCount, 0);
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            // Children are recycled when the list is detached from the window.
            gridLayoutManager.setRecycleChildrenOnDetach(true);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.addItemDecoration(new NewsArticleSpacingDecoration());
            // Change animations last 1 ms, so item updates show almost at once.
            this.recyclerView.getItemAnimator().setChangeDuration(1L);
        }
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void onFailed() {
        // Retries the locale request on every failure, with no delay or limit.
        App.appState().requestLocaleState(this);
    }

    @Override
    public void onResume() {
        this.resumed = true;
        this.pendingRefresh = false;
    }

    @Override
    public void onShown() {
        // Every FeedHolder reachable from the feed factory is suspended while this page is shown.
        // A null from an entry's reference fails the instanceof test and is skipped.
        active = true;
        if (this.adapter != null) {
            FeedFactory feedFactory = App.feedFactory();
            Iterator iterator = feedFactory.entries.values().iterator();

            while(iterator.hasNext()) {
                final FeedSink sink = ((FeedFactory.Entry)iterator.next()).reference.get();
                if (sink instanceof FeedHolder) {
                    final FeedHolder holder = (FeedHolder)sink;
                    holder.suspended = true;
                }
            }
        }

        // Reported on every show, even after the adapter is gone.
        com.opera.android.news.newsfeed.NewsFeedBackend recommendations = App.appState().getNewsFeedBackend();
        NewsUiElement element = NewsUiElement.NEWS_OPTION_PAGE;
        recommendations.reportUiShown(element);
    }

    @Override
    public void destroy() {
        // The adapter stops listening to both sources and loses its controller, so their callbacks
        // no longer reach this page.
        NewsSubscriptionPanelAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.channelSource.removeCallback(adapter);
            adapter.subscribedSource.removeCallback(adapter);
            adapter.controller = null;
            this.adapter = null;
        }

        if (this.finishedListenerView != null) {
            FinishableView finishedView = this.finishedListenerView;
            finishedView.setOnFinishedListener(null);
            this.finishedListenerView = null;
        }

        this.recyclerView = null;
        // Undoes the locale registration made in the constructor and in onFailed.
        App.appState().getLocaleController().removeCallback(this);
        this.refreshHelper.cancel();
        this.refreshTimer.cancel();
        // Base cleanup runs last, after this holder's own references are dropped.
        super.destroy();
    }

    public static void onRefreshTick(StartPageRecyclerHolder holder) {
        // Static entry point that only fires the refresh helper.
        holder.refreshHelper.trigger();
    }

    @Override
    public void onHidden() {
        NewsSubscriptionPanelAdapter adapter = this.adapter;
        if (adapter != null) {
            FeedFactory feedFactory = App.feedFactory();
            Iterator iterator = feedFactory.entries.values().iterator();

            while(iterator.hasNext()) {
                // Reverses onShown: each FeedHolder resumes, and an update held back while it was
                // suspended is applied once and then cleared.
                final FeedSink sink = ((FeedFactory.Entry)iterator.next()).reference.get();
                if (sink instanceof FeedHolder) {
                    final FeedHolder holder = (FeedHolder)sink;
                    holder.suspended = false;
                    if (holder.hasPendingUpdate) {
                        holder.hasPendingUpdate = false;
                        holder.applyUpdate(holder.pendingUpdate);
                        holder.pendingUpdate = false;
                    }
                }
            }

            // Leaving edit mode saves the channel selection first. Outside edit mode, it is saved
            // only if the adapter records a change.
            if (adapter.editMode) {
                if (adapter.editMode) {
                    adapter.saveSelectedChannels();
                }

                adapter.setEditMode(false);
            } else if (adapter.changed) {
                adapter.saveSelectedChannels();
            }
        }

        active = false;
    }

    @Override
    public void onLanguageSelected(@NonNull AuthorizedDomainsConfig language) {
        LanguageSwitchHelper tracker = this.newsTracker;
        if (tracker != null) {
            LanguageList languageList = tracker.languageList;
            if (languageList != null) {
                // The tracker is marked changed even when the same language is picked again.
                tracker.changed = true;
                // Only a different language updates the list and clears its derived ordering. It
                // also activates the locale controller and persists the choice.
                if (!languageList.currentLanguage.equals(language)) {
                    LanguageList current = tracker.languageList;
                    current.currentLanguage = language;
                    current.hasCurrentLanguage = false;
                    current.orderedLanguages = null;
                    NewsFacade facade = App.appState();
                    facade.getLocaleController().setActive(true);
                    facade.getLocaleController().getClass();
                    RecommendationsLocaleController.persistLocale(language);
                }
            }

            // The change event is posted whenever a tracker exists, whether or not the language
            // differed.
            EventDispatcher2.post(new NewsLanguageChangedEvent());
        }
    }

    public static void onLoginStateChanged(StartPageRecyclerHolder holder, AuthorizedDomainsConfig language, boolean selected) {
        // Selecting an edition for country "in" marks the holder loaded and runs the refresh timer
        // 10 ms later on the main thread.
        if (selected && language.country.equals("in")) {
            holder.isLoaded = true;
            DelayedTask refreshTimer = holder.refreshTimer;
            Objects.requireNonNull(refreshTimer);
            ThreadUtils.postToMainThreadDelayed(new TaskRunnable9(refreshTimer, 6), 10L);
        }

        // The country header and the tracker are refreshed on every call, selected or not.
        NewsSubscriptionPanelAdapter adapter = holder.adapter;
        if (adapter != null) {
            adapter.refreshCountryHeader();
        }

        LanguageSwitchHelper tracker = holder.newsTracker;
        if (tracker != null) {
            // Hands the tracker its own current list again.
            tracker.setLanguageList(tracker.languageList);
        }

    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onFinish() {
        NewsOptionsFragment callbacks = this.callbacks;
        ActionRunnable4 action = new ActionRunnable4(callbacks, 5);
        // The fragment action is posted to the main thread rather than run inline.
        ThreadUtils.postToMainThread(action);
    }

    @Override
    public void onLoaded(@Nullable Object result) {
        LocaleState localeState = (LocaleState)result;
        // A null result is ignored. Otherwise the list is kept even if the adapter is already
        // destroyed, and a live adapter takes it as its country and refreshes its header.
        if (localeState != null) {
            this.viewModel = new LanguageList(this.context, localeState);
            NewsSubscriptionPanelAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.country = this.viewModel;
                adapter.refreshCountryHeader();
            }
        }
    }
}
