package com.opera.android.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.AdConfigLoader;
import unnamed.AdContent;
import unnamed.AdRequestTracker;
import unnamed.Consumer2;
import unnamed.FeedItem2;
import unnamed.FeedSink;
import unnamed.HostLifecycleObserver;
import unnamed.ItemViewFactory;
import unnamed.TrackingStopHandler;
import unnamed.ValueProvider;

/**
 * A list section that shows the ad of one page placement (a sticky bar, a comment list, the push
 * return page). Its slot asks the provider for the ad content while the section is active, shows
 * a preloaded or ready ad, or requests one.
 */
public class PageAdSection implements FeedSink, HostLifecycleObserver {

    /** How a slot is filled: with a ready ad, else by a request. */
    public enum FillMode {
        FILL_OR_REQUEST
    }

    /** Builds the view of a loaded ad for the section. */
    public interface AdFactory {
        @Nullable
        AdInstance createAd(@NonNull AdInstance2 ad, @NonNull AdConfigLoader.AdUnit adUnit,
                @NonNull AdRequestTracker tracker, @NonNull AdListener2.CompositeAdListener listener);
    }

    /** The ad content of one slot (a football ad item's source). */
    public interface AdProvider {
        @Nullable
        AdContent createAd(@Nullable Activity activity);
    }

    /** Hands the section its ad content and the views for its items. */
    public abstract static class SectionProvider {
        /** Ads loaded before the section exists; shown first. */
        @Nullable
        public final Set<AdInstance2> preloadedAds;
        /** The page the ads are shown next to, for targeting; null when there is none. */
        @Nullable
        public final ValueProvider<ArticlePageResolver> pageSupplier;

        public SectionProvider(@Nullable Set<AdInstance2> preloadedAds) {
            this(preloadedAds, null);
        }

        public SectionProvider(@Nullable Set<AdInstance2> preloadedAds,
                @Nullable ValueProvider<ArticlePageResolver> pageSupplier) {
            this.preloadedAds = preloadedAds;
            this.pageSupplier = pageSupplier;
        }

        @Nullable
        public abstract AdContent createAd(@Nullable Activity activity);

        @NonNull
        public abstract ItemViewFactory getViewFactory();
    }

    /** Ads waiting to be shown, oldest first. */
    public static final class AdQueue {
        @NonNull
        public final ArrayList<AdInstance2> pendingAds = new ArrayList<>();
    }

    @NonNull
    public final AdsFacade facade;
    @NonNull
    public final SectionProvider provider;
    @Nullable
    public WeakReference<Activity> activityRef;
    @NonNull
    public final FillMode fillMode;
    @NonNull
    public final AdQueue adQueue = new AdQueue();
    @NonNull
    public final AdRequestTracker tracker = new TrackingStopHandler();
    @NonNull
    public final AdListener2.CompositeAdListener listeners = new AdListener2.CompositeAdListener(new ArrayList<>());
    /** The slots of the section; a page section has one. */
    @NonNull
    public final List<AdSectionItem> items = new ArrayList<>();
    @Nullable
    public AdFactory adFactory;
    public boolean active;
    /** No slot shows an ad, so the section takes no room. */
    public boolean collapsed = true;
    public boolean destroyed;

    @NonNull
    private final ArrayList<FeedItem2> shown = new ArrayList<>();
    @NonNull
    private final ArrayList<ItemSource.Listener> itemListeners = new ArrayList<>();
    @NonNull
    private final ArrayList<StateListener> stateListeners = new ArrayList<>();
    @NonNull
    private LoadState state = LoadState.LOADED;

    public PageAdSection(@NonNull AdsFacade facade, @NonNull SectionProvider provider, @Nullable Activity activity,
            @NonNull FillMode fillMode) {
        this.facade = facade;
        this.provider = provider;
        this.activityRef = activity != null ? new WeakReference<>(activity) : null;
        this.fillMode = fillMode;
        if (provider.preloadedAds != null) adQueue.pendingAds.addAll(provider.preloadedAds);
        items.add(new AdSectionItem(this));
    }

    @Nullable
    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /** The next queued ad that has not expired, or null; expired ones are freed on the way. */
    @Nullable
    final AdInstance2 pollQueued() {
        while (!adQueue.pendingAds.isEmpty()) {
            final AdInstance2 ad = adQueue.pendingAds.remove(0);
            if (!ad.isExpired()) return ad;
            ad.destroy();
        }
        return null;
    }

    /** An active section fills its slots; an inactive one stops loading. */
    public final void setActive(boolean active) {
        if (this.active == active || destroyed) return;
        this.active = active;
        if (active) {
            load(null);
        } else {
            cancel();
        }
    }

    /** Fills every empty slot; the callback learns whether the section shows an ad afterwards. */
    public final void load(@Nullable Consumer2<Boolean> done) {
        if (active && !destroyed) {
            for (AdSectionItem item : items) item.update();
        }
        updateState();
        if (done != null) done.accept(!collapsed);
    }

    public final boolean isLoading() {
        for (AdSectionItem item : items) {
            if (item.loading) return true;
        }
        return false;
    }

    /** Ads may be shown here: they are not blocked and the provider has content for the page. */
    public final boolean isAvailable() {
        return !AdsFacade.isAdsBlocked() && provider.createAd(getActivity()) != null;
    }

    /** Stops the loads in flight; shown ads stay. */
    public final void cancel() {
        for (AdSectionItem item : items) item.cancel();
        updateState();
    }

    /** Removes the shown ads and stops loading; the section may load again. */
    public final void clear(@Nullable Consumer2<Boolean> done) {
        for (AdSectionItem item : items) item.clear();
        updateState();
        if (done != null) done.accept(false);
    }

    public final void destroy() {
        if (destroyed) return;
        clear(null);
        destroyed = true;
        active = false;
        for (AdInstance2 ad : adQueue.pendingAds) ad.destroy();
        adQueue.pendingAds.clear();
    }

    @Override
    public final void onDestroy() {
        destroy();
    }

    /** A slot changed what it shows; the list learns it. */
    final void onSlotChanged(@Nullable AdInstance previous, @Nullable AdInstance current) {
        final int index = previous != null ? shown.indexOf(previous) : -1;
        if (index >= 0 && current != null) {
            shown.set(index, current);
            for (ItemSource.Listener l : new ArrayList<>(itemListeners)) l.onItemsChanged(index, Collections.singletonList(current), null);
        } else if (index >= 0) {
            shown.remove(index);
            for (ItemSource.Listener l : new ArrayList<>(itemListeners)) l.onItemsRemoved(index, 1);
        } else if (current != null) {
            shown.add(current);
            for (ItemSource.Listener l : new ArrayList<>(itemListeners)) l.onItemsInserted(shown.size() - 1, Collections.singletonList(current));
        }
        updateState();
    }

    private void updateState() {
        collapsed = shown.isEmpty();
        final LoadState next = isLoading() ? LoadState.LOADING : LoadState.LOADED;
        if (next == state) return;
        state = next;
        for (StateListener l : new ArrayList<>(stateListeners)) l.onStateChanged(next);
    }

    @NonNull
    @Override
    public final List<FeedItem2> getItems() {
        return Collections.unmodifiableList(shown);
    }

    @Override
    public final int getCount() {
        return shown.size();
    }

    @Override
    public final void addListener(@NonNull ItemSource.Listener listener) {
        itemListeners.add(listener);
    }

    @Override
    public final void removeListener(@NonNull ItemSource.Listener listener) {
        itemListeners.remove(listener);
    }

    @NonNull
    @Override
    public final LoadState getCurrentState() {
        return state;
    }

    @Override
    public final void addStateListener(@NonNull StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public final void removeStateListener(@NonNull StateListener listener) {
        stateListeners.remove(listener);
    }

    @NonNull
    @Override
    public final ItemViewFactory getViewHolderFactory() {
        return provider.getViewFactory();
    }

    @NonNull
    @Override
    public final ItemViewFactory getItemViewFactory() {
        return provider.getViewFactory();
    }

    @NonNull
    @Override
    public final HostLifecycleObserver getLifecycleOwner() {
        return this;
    }

    @Override
    public final void attachTo(@NonNull RecyclerView recyclerView) {
        // The activity is taken from the list when the section was made without one.
        final Activity activity = unnamed.ViewUtils.unwrapActivity(recyclerView.getContext());
        if (activity != null && getActivity() == null) activityRef = new WeakReference<>(activity);
    }
}
