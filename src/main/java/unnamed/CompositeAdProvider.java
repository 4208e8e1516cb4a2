/*
 * Combines an ordered list of ad providers into one provider that prefers earlier providers.
 * loadAd creates a LoadRequest and asks every available provider at the same time. Each provider
 * answers through a ProviderCallback that carries its slot index. The request gives its listener
 * the ad from the lowest slot once all lower slots have answered, or fails with the joined errors
 * after every slot answers empty. Ads that arrive while a lower slot is still pending wait in the
 * request's ads array, where pollAd may take them first. Each ad handed out is recorded in the
 * shared AdRanker with this provider and its slot.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdRanker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

public final class CompositeAdProvider extends AdControllerBase {
    /**
     * Requests that are still waiting for a result. Each request removes itself through its
     * removal listener when it completes, and pollAd scans these requests for waiting ads.
     */
    @NonNull
    public final ArrayList activeRequests = new ArrayList<>(1);
    /**
     * Shared ranker. Its rankByAd map records, for each handed-out ad, a weak reference to this
     * provider and the slot index the ad came from.
     */
    @NonNull
    public final AdRanker adCache;
    @NonNull
    public final ArrayList providers;

    public CompositeAdProvider(@NonNull List<AdProvider> providers, @NonNull AdRanker cache) {
        // The list is copied, so the slot indexes stay fixed even if the caller's list changes
        // later.
        ArrayList copy = new ArrayList<>(providers);
        this.providers = copy;
        this.adCache = cache;
    }

    @Override
    public final void loadAd(@NonNull AdProvider.AdLoadListener loadListener, @Nullable AdProvider.AdSelectionContext context, @NonNull AdRequestKey key) {
        // If no provider is available, the listener fails at once with describeState's text and no
        // request is created.
        if (!isAvailable()) {
            loadListener.onFailed(describeState("ads provider not available"));
            return;
        }
        ArrayList nested = this.providers;
        int size = nested.size();
        // The request calls this when it delivers an ad or fails, so finished requests leave
        // activeRequests.
        Consumer2 onDone = new Consumer2() {
            @Override // unnamed.Consumer2
            public final void accept(Object value) {
                CompositeAdProvider.LoadRequest loadRequest = (CompositeAdProvider.LoadRequest) value;
                CompositeAdProvider.this.activeRequests.remove(loadRequest);
            }
        };
        // The request gets one slot per provider, including unavailable ones, so slot i always
        // matches providers.get(i).
        LoadRequest request = new LoadRequest(loadListener, size, onDone);
        this.activeRequests.add(request);
        for (int i = 0; i < size; i = i + 1) {
            // A synchronous answer from an earlier provider may already have completed the
            // request, which nulls its callback; the remaining providers are then not asked.
            if (request.callback == null) {
                return;
            }
            AdProvider pro = (AdProvider) nested.get(i);
            if (pro.isAvailable()) {
                pro.loadAd(new ProviderCallback(request, i), context, key);
            } else {
                // An unavailable provider counts as answered with no ad, so it never holds back
                // later slots. Example: with three providers and slot 0 unavailable, offerAd(0,
                // null) marks slot 0 as loaded, so slot 1's ad can be delivered as soon as it
                // arrives.
                request.offerAd(i, null);
            }
        }
    }

    /**
     * Walks the slots in provider order. For each slot it first looks for a waiting ad in any
     * active request and then asks that slot's own provider. It returns the first ad found, or
     * null if every slot comes up empty.
     */
    @Override
    @Nullable
    public final AdInstance2 pollAd(@Nullable AdProvider.AdSelectionContext context) {
        ArrayList providers = this.providers;
        int length = providers.size();
        for (int i = 0; i < length; i = i + 1) {
            Iterator<LoadRequest> iterator = this.activeRequests.iterator();
            AdInstance2 previous = null;
            while (true) {
                if (iterator.hasNext()) {
                    LoadRequest request = iterator.next();
                    AdInstance2 lastAd = request.ads[i];
                    // An expired waiting ad is destroyed and its slot cleared before the ad could
                    // be returned.
                    if (lastAd != null && lastAd.isExpired()) {
                        lastAd.destroy();
                        request.ads[i] = null;
                    }
                    AdInstance2 threadSafeAcceptPollAd = request.ads[i];
                    if (threadSafeAcceptPollAd != null) {
                        request.ads[i] = null;
                    }
                    previous = threadSafeAcceptPollAd;
                    // An ad that the context rejects or ranks below zero goes back into its slot
                    // if the slot is empty and is destroyed otherwise. The scan then moves on to
                    // the next request.
                    if (previous != null && context != null && (!context.accepts(previous) || context.getPriority(previous) < 0)) {
                        AdInstance2[] adInstanceArr = request.ads;
                        if (adInstanceArr[i] != null) {
                            previous.destroy();
                        } else {
                            adInstanceArr[i] = previous;
                        }
                        previous = null;
                    }
                    if (previous != null) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // No waiting ad fit this slot, so the slot's own provider is polled directly.
            if (previous == null) {
                AdProvider pro = (AdProvider) providers.get(i);
                previous = pro.pollAd(context);
            }
            if (previous != null) {
                // Remember which provider slot the ad came from
                AdRanker cache = this.adCache;
                WeakHashMap sources = cache.rankByAd;
                // Any earlier entries for this ad are removed from both ranker maps before the ad
                // is recorded with this provider and slot i.
                sources.remove(previous);
                cache.positionCache.remove(previous);
                sources.put(previous, new IndexedPair<>(new WeakReference<>(this), i));
                return previous;
            }
        }
        return null;
    }

    /**
     * The first available provider decides the result: true only if it is an AdControllerBase that
     * reports a special ad, and false for any other provider type. With no available provider the
     * result is true.
     */
    @Override
    public final boolean isSpecialAd() {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            AdProvider avail = (AdProvider) it.next();
            if (avail.isAvailable()) {
                return (avail instanceof AdControllerBase) && ((AdControllerBase) avail).isSpecialAd();
            }
        }
        return true;
    }

    /**
     * Builds the failure text: a fixed concurrent=false flag and the provider count, then a
     * newline and the given error. Example: two providers and error "x" give "concurrent=false,
     * providers count=2" followed by a newline and "x".
     */
    @NonNull
    public final String describeState(@NonNull String error) {
        Locale locale = Locale.US;
        Boolean concurrent = Boolean.FALSE;
        ArrayList providerList = this.providers;
        return "concurrent=" + concurrent + ", providers count=" + providerList.size() + "\n" + error;
    }

    @Override
    public final boolean isAvailable() {
        return firstAvailableIndex() >= 0;
    }

    /**
     * Returns the lowest index whose provider reports itself available. It returns -1 when none
     * does, which includes an empty list.
     */
    public final int firstAvailableIndex() {
        ArrayList dex = this.providers;
        int length = dex.size();
        int pro = 0;
        while (pro < length) {
            if (((AdProvider) dex.get(pro)).isAvailable()) {
                return pro;
            }
            pro = pro + 1;
        }
        return -1;
    }

    /**
     * State of one loadAd call, kept in parallel arrays with one entry per slot. loaded marks the
     * slots that have answered, ads holds ads waiting for lower slots, and errors keeps the
     * failure texts. callback is set to null once the request completes, after which further
     * offers are ignored.
     */
    public final class LoadRequest {
        @NonNull
        public final AdInstance2[] ads;
        @Nullable
        public AdProvider.AdLoadListener callback;
        @NonNull
        public final Consumer2 removalListener;
        @NonNull
        public final String[] errors;
        @NonNull
        public final boolean[] loaded;
        public final int providerCount;

        public LoadRequest(@NonNull AdProvider.AdLoadListener loadListener, int positionNumber, @NonNull Consumer2 listener) {
            this.callback = loadListener;
            this.providerCount = positionNumber;
            this.removalListener = listener;
            boolean[] loadedFlags = new boolean[positionNumber];
            this.loaded = loadedFlags;
            AdInstance2[] offeredAds = new AdInstance2[positionNumber];
            this.ads = offeredAds;
            String[] errorMessages = new String[positionNumber];
            this.errors = errorMessages;
        }

        /**
         * Records the answer for slot position and tries to finish the request. The scan from slot
         * 0 stops at the first unanswered slot. The first answered slot that holds an unexpired ad
         * wins, and every later waiting ad is destroyed. Example: with three slots, slot 1 offers
         * an ad while slot 0 is pending, so the ad is stored and nothing else happens. When slot 0
         * then fails, the scan skips slot 0, takes slot 1's ad and destroys any ad in slot 2. The
         * return value says whether newAd was non-null, not whether it was used.
         */
        public final boolean offerAd(int position, @Nullable AdInstance2 newAd) {
            this.loaded[position] = true;
            // After completion, a late answer is only marked as loaded; its ad is neither stored
            // nor destroyed here.
            if (this.callback == null) {
                return false;
            }
            AdInstance2[] value = this.ads;
            value[position] = newAd;
            int count = this.providerCount;
            int index = 0;
            AdInstance2 adInstance;
            // Take the first ad in provider order once all earlier providers have answered
            while (true) {
                if (index >= count || !this.loaded[index]) {
                    adInstance = null;
                    break;
                }
                AdInstance2 lastAd = value[index];
                if (lastAd != null && lastAd.isExpired()) {
                    lastAd.destroy();
                    value[index] = null;
                }
                adInstance = value[index];
                if (adInstance == null) {
                    index = index + 1;
                    continue;
                }
                value[index] = null;
                for (int rest = index + 1; rest < count; rest = rest + 1) {
                    AdInstance2 laterAd = value[rest];
                    if (laterAd != null && laterAd.isExpired()) {
                        laterAd.destroy();
                        value[rest] = null;
                    }
                    AdInstance2 threadSafeClearPollAd = value[rest];
                    if (threadSafeClearPollAd != null) {
                        value[rest] = null;
                    }
                    if (threadSafeClearPollAd != null) {
                        threadSafeClearPollAd.destroy();
                    }
                }
                break;
            }
            // index == count means every slot answered and none held an ad, so the request fails.
            // In both cases the callback is cleared and the request is removed before the listener
            // is notified.
            if (adInstance != null || index == count) {
                AdProvider.AdLoadListener callback = this.callback;
                this.callback = null;
                this.removalListener.accept(this);
                CompositeAdProvider owner = CompositeAdProvider.this;
                if (adInstance != null) {
                    AdRanker cache = owner.adCache;
                    WeakHashMap sources = cache.rankByAd;
                    sources.remove(adInstance);
                    cache.positionCache.remove(adInstance);
                    sources.put(adInstance, new IndexedPair<>(new WeakReference<>(owner), index));
                    // If the listener refuses the ad by returning false, the ad is destroyed.
                    if (!callback.accept(adInstance)) {
                        adInstance.destroy();
                    }
                } else {
                    // The error texts of all slots are joined in slot order, one per line.
                    String error = TextUtils.join("\n", this.errors);
                    callback.onFailed(owner.describeState(error));
                }
            }
            return newAd != null;
        }
    }

    /**
     * Binds one provider's answers to its slot in a LoadRequest. A failure stores the error text
     * first and then counts as an empty answer for that slot.
     */
    public static final class ProviderCallback implements AdProvider.AdLoadListener {
        @NonNull
        public final CompositeAdProvider.LoadRequest request;
        public final int index;

        public ProviderCallback(@NonNull CompositeAdProvider.LoadRequest request, int position) {
            this.request = request;
            this.index = position;
        }

        @Override // com.opera.android.ads.AdProvider$AdLoadListener
        public final boolean accept(@NonNull AdInstance2 newAd) {
            return this.request.offerAd(this.index, newAd);
        }

        @Override // com.opera.android.ads.AdProvider$AdLoadListener
        public final void onFailed(@Nullable String error) {
            CompositeAdProvider.LoadRequest request = this.request;
            request.errors[this.index] = error;
            request.offerAd(this.index, null);
        }
    }
}
