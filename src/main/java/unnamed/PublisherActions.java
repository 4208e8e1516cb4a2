package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpCache;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The publishers of one type that the reader follows. The list lives in the news feed store and is
 * kept in memory once loaded; following and unfollowing change both and tell the listeners.
 */
public class PublisherActions {
    /** Guards writes of the followed lists to the store. */
    public static final Object SHARED = new Object();
    /** Per-publisher values such as the last visit time ("visit_" + id). */
    public static final PrefFile.MmkvPreferences preferences = App.cookieManager(PrefFile.NEWSFEED);
    public static final PrefFile.MmkvPreferences prefs = preferences;

    /** Receives whether a request succeeded. */
    public interface Callback {
        void onResult(Boolean result);
    }

    /** Receives whether a follow or unfollow went through. */
    public interface FollowCallback extends Consumer2<Boolean> {
    }

    /** Receives whether the reader follows a publisher. */
    public interface ResultCallback {
        void respond(boolean following);
    }

    /** Hands a loaded publisher list from another source on to a publisher listener. */
    public static final class ListenerWrapper implements PublisherSource.Callback {
        @Nullable
        public final PublisherListener listener;

        public ListenerWrapper(@Nullable PublisherListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
            if (listener != null) {
                listener.onLoaded(publishers);
            }
        }

        @Override
        public void onFailed() {
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    @NonNull
    public final NewsFeedStore store;
    @NonNull
    public final RecommendationServices services;
    @NonNull
    public final PublisherType type;
    /** The account the requests are made for; null while signed out. */
    @NonNull
    public final LazyValue2<CachedRequest> accountRef;
    /** The followed publishers, null until loaded. */
    @Nullable
    public List<PublisherInfo> publishers;
    @NonNull
    public final HashMap<String, PublisherInfo> publishersById = new HashMap<>();
    public boolean loading;
    /** Counts in-memory changes to the followed list. */
    private int changeCount;
    @NonNull
    public final ArrayList<PublisherListener> pendingListeners = new ArrayList<>();
    @NonNull
    public final ListenerList<PublisherSetListener> publisherListeners = new ListenerList<>();
    @NonNull
    public final ListenerList<PublisherSetListener> listeners = publisherListeners;
    @NonNull
    public final ListenerList<PublisherSetListener> observers = publisherListeners;
    @NonNull
    public final ListenerList<PublisherInfoListener> infoListeners = new ListenerList<>();
    @NonNull
    public final ListenerList<PublisherStateListener> reactionListeners = new ListenerList<>();
    /** The reader's reactions by publisher id; null until the list was loaded once. */
    @Nullable
    public HashMap<String, ReactionType> reactionCache;

    public PublisherActions(@NonNull NewsFeedStore store, @NonNull AccountManager2 accountManager,
            @NonNull RecommendationServices services, @NonNull PublisherType type) {
        this.store = store;
        this.services = services;
        this.type = type;
        this.accountRef = new LazyValue2<>(accountManager, true);
    }

    /** Names a list kept apart from the stored lists; such lists live in memory only. */
    @NonNull
    public String getKeySuffix() {
        return "";
    }

    /** Where the store keeps this type's followed publishers. */
    @NonNull
    private Uri getStoreUri() {
        String table;
        switch (type) {
            case TEAM:
            case LEAGUE:
            case FAVORITE_LEAGUE:
                table = "footballfollowingpublishers";
                break;
            case CRICKET_TEAM:
            case CRICKET_LEAGUE:
                table = "cricketfollowingpublishers";
                break;
            case MEDIA:
                table = "followingmedias";
                break;
            default:
                table = "followingpublishers";
                break;
        }
        return Uri.withAppendedPath(NewsfeedContentProvider.contentUri, table);
    }

    @NonNull
    public final Set<PublisherInfo> getFollowed() {
        List<PublisherInfo> list = publishers;
        return list == null ? Collections.emptySet() : new LinkedHashSet<>(list);
    }

    @NonNull
    public final Set<PublisherInfo> getPublishers() {
        return getFollowed();
    }

    @NonNull
    public final Set<PublisherInfo> followingPublishers() {
        return getFollowed();
    }

    public final boolean isFollowing(@NonNull PublisherInfo publisher) {
        List<PublisherInfo> list = publishers;
        return list != null && list.contains(publisher);
    }

    public final void addPublisher(@NonNull PublisherInfo publisher) {
        if (publishers == null) {
            publishers = new ArrayList<>();
        }
        if (!publishers.contains(publisher)) {
            publishers.add(publisher);
            publishersById.put(publisher.id, publisher);
            onChanged();
        }
    }

    public final void addPublishers(@NonNull Collection<PublisherInfo> added) {
        if (publishers == null) {
            publishers = new ArrayList<>();
        }
        boolean changed = false;
        for (PublisherInfo publisher : added) {
            if (!publishers.contains(publisher)) {
                publishers.add(publisher);
                publishersById.put(publisher.id, publisher);
                changed = true;
            }
        }
        if (changed) {
            onChanged();
        }
    }

    public final void removePublisher(@NonNull PublisherInfo publisher) {
        if (publishers != null && publishers.remove(publisher)) {
            publishersById.remove(publisher.id);
            onChanged();
        }
    }

    /** Follows the added and unfollows the removed publishers, then reports success. */
    public final void applySelection(@NonNull Set<PublisherInfo> added, @NonNull Set<PublisherInfo> removed,
            @Nullable Consumer2 callback) {
        addPublishers(added);
        for (PublisherInfo publisher : removed) {
            removePublisher(publisher);
        }
        if (callback != null) {
            callback.accept(Boolean.TRUE);
        }
    }

    /** Tells the consumer whether the publisher is followed. */
    public void syncFollowState(@NonNull PublisherInfo publisher, @NonNull Consumer2<Boolean> consumer) {
        consumer.accept(isFollowing(publisher));
    }

    /** Follows or unfollows a publisher. */
    public void follow(@NonNull PublisherInfo publisher, @NonNull FollowCallback callback, boolean follow) {
        if (follow) {
            addPublisher(publisher);
        } else {
            removePublisher(publisher);
        }
        callback.accept(Boolean.TRUE);
    }

    /** Finds out whether the reader follows the publisher. */
    public void fetchSubscriptionState(@NonNull PublisherInfo publisher, @NonNull ResultCallback callback, boolean refresh) {
        callback.respond(isFollowing(publisher));
    }

    /**
     * Hands the publisher's details to the callback on the main thread, after the caller's current
     * work: the copy kept for a followed publisher, otherwise the one given.
     */
    public final void requestPublisher(@NonNull PublisherInfo publisher, @NonNull Consumer2<PublisherInfo> callback) {
        PublisherInfo known = publishersById.get(publisher.id);
        PublisherInfo details = known != null ? known : publisher;
        ThreadUtils.postToMainThread(() -> callback.accept(details));
    }

    /**
     * Loads the publishers related to a publisher (or, without one, to an entry or a subscribe
     * category) from the server (RelatedTagsRequest); a cache, when given, answers first.
     */
    public final void requestRelatedPublishers(@Nullable String subscribeCategory, @Nullable PublisherInfo publisher,
            @Nullable String entryId, @NonNull PublisherListener listener, @Nullable HttpCache cache,
            @Nullable FeedbackOrigin origin) {
        CachedRequest account = accountRef.value;
        if (account == null) {
            listener.onFailed();
            return;
        }
        new RelatedTagsRequest(services.client, account, subscribeCategory, publisher != null ? publisher.id : null,
                entryId, cache, RecommendationServices.defaultOptions, origin).loadPublishers(listener);
    }

    public final void queryFollowing(@NonNull PublisherInfo publisher, @NonNull Consumer2 consumer) {
        fetchSubscriptionState(publisher, following -> consumer.accept(following), false);
    }

    /**
     * Loads the followed publishers. With useCache the list in memory is handed out as it is;
     * otherwise it is read again for the current account, and listeners that come in meanwhile
     * wait for the same load.
     */
    public void loadPublishers(@Nullable PublisherListener listener, boolean useCache, @Nullable FeedbackOrigin origin) {
        if (useCache) {
            if (listener != null) {
                if (publishers != null) {
                    listener.onLoaded(getFollowed());
                } else {
                    listener.onFailed();
                }
            }
            return;
        }
        CachedRequest account = accountRef.value;
        if (account == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        if (listener != null) {
            pendingListeners.add(listener);
        }
        if (loading) {
            return;
        }
        loading = true;
        final int startCount = changeCount;
        sendFeedback(new PublisherListener() {
            @Override
            public void onLoaded(@NonNull Set<PublisherInfo> loaded) {
                loading = false;
                if (changeCount == startCount) {
                    publishers = new ArrayList<>(loaded);
                    publishersById.clear();
                    for (PublisherInfo publisher : loaded) {
                        publishersById.put(publisher.id, publisher);
                    }
                }
                if (reactionCache == null) {
                    reactionCache = new HashMap<>();
                }
                notifyPublishersChanged();
                for (PublisherListener pending : takePending()) {
                    pending.onLoaded(getFollowed());
                }
            }

            @Override
            public void onFailed() {
                loading = false;
                for (PublisherListener pending : takePending()) {
                    pending.onFailed();
                }
            }
        }, account, origin);
    }

    public final void load(@Nullable PublisherListener listener, boolean useCache, @Nullable FeedbackOrigin origin) {
        loadPublishers(listener, useCache, origin);
    }

    public final void update(@Nullable PublisherListener listener, boolean useCache, @Nullable FeedbackOrigin origin) {
        loadPublishers(listener, useCache, origin);
    }

    public final void load(@Nullable PublisherListener listener, boolean useCache) {
        loadPublishers(listener, useCache, null);
    }

    /** The reader's reaction to the publisher; NONE when there is none. */
    @NonNull
    public final ReactionType getReaction(@NonNull PublisherInfo publisher) {
        HashMap<String, ReactionType> cache = reactionCache;
        ReactionType reaction = cache == null ? null : cache.get(publisher.id);
        return reaction == null ? ReactionType.NONE : reaction;
    }

    /** Records the reader's reaction to the publisher and tells the reaction listeners. */
    public final void setReaction(@NonNull PublisherInfo publisher, @NonNull ReactionType reaction) {
        if (reactionCache == null) {
            reactionCache = new HashMap<>();
        }
        if (reaction == ReactionType.NONE) {
            reactionCache.remove(publisher.id);
        } else {
            reactionCache.put(publisher.id, reaction);
        }
        for (PublisherStateListener listener : reactionListeners) {
            listener.onReactionChanged(reaction);
        }
    }

    public final void requestLoad(@Nullable PublisherListener listener, boolean useCache) {
        loadPublishers(listener, useCache, null);
    }

    public final void refresh(@Nullable PublisherListener listener) {
        loadPublishers(listener, false, null);
    }

    public final void loadFollowed(@Nullable PublisherListener listener) {
        loadPublishers(listener, publishers != null, null);
    }

    /** Reads the followed list of this type from the store, off the main thread. */
    public void sendFeedback(@Nullable PublisherListener listener, @NonNull CachedRequest settings, @Nullable FeedbackOrigin origin) {
        Uri uri = getStoreUri();
        App.backgroundExecutor.execute(() -> {
            LinkedHashSet<PublisherInfo> stored = store.loadPublishers(uri);
            ThreadUtils.runOnMainThread(() -> {
                if (listener == null) {
                    return;
                }
                if (stored != null) {
                    listener.onLoaded(stored);
                } else {
                    listener.onFailed();
                }
            });
        });
    }

    private List<PublisherListener> takePending() {
        List<PublisherListener> pending = new ArrayList<>(pendingListeners);
        pendingListeners.clear();
        return pending;
    }

    private void onChanged() {
        changeCount++;
        if (getKeySuffix().isEmpty()) {
            saveToStore();
        }
        notifyPublishersChanged();
    }

    private void saveToStore() {
        List<PublisherInfo> snapshot = new ArrayList<>(publishers);
        Uri uri = getStoreUri();
        App.backgroundExecutor.execute(() -> {
            synchronized (SHARED) {
                store.savePublishers(snapshot, uri);
            }
        });
    }

    private void notifyPublishersChanged() {
        Set<PublisherInfo> followed = getFollowed();
        for (PublisherSetListener listener : publisherListeners) {
            listener.onPublishersChanged(followed);
        }
    }
}
