package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.ArticlePageResolver;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Base of the providers that load ads through an ad SDK (AdMob, AppLovin MAX, Adx) for one unit
 * id and format. A load runs one AdLoadRequest made by the subclass; ads that the asking listener
 * does not take, as on a preload, are kept and handed out by pollAd until they expire.
 */
public abstract class AdAdapterBase extends AdControllerBase {

    /** A callback object given to the ad SDK for one request. */
    public interface SdkListener {
    }

    /** A load callback given to the ad SDK for one request. */
    public interface LoadCallback extends SdkListener {
    }

    /** Called by a request's SDK listener once its ad has loaded. */
    public static final class LoadTracker {
        public static void onLoaded(@NonNull AdLoadRequest request) {
            AdCleaner.release(request);
        }
    }

    /**
     * Watches the SDK listeners of running requests. A listener that the SDK drops without
     * answering is collected; its request is then failed as lost.
     */
    public static final class AdCleaner {
        @NonNull
        public static final ReferenceQueue<Object> queue = new ReferenceQueue<>();
        @NonNull
        static final HashSet<RequestReference> references = new HashSet<>();
        @NonNull
        public static final CleanupTask cleanupTask = new CleanupTask();

        public static final class RequestReference extends WeakReference<Object> {
            @Nullable
            public AdLoadRequest request;

            public RequestReference(@NonNull Object sdkListener, @NonNull AdLoadRequest request) {
                super(sdkListener, queue);
                this.request = request;
            }
        }

        /** Drains the queue on the main thread every 10 seconds while listeners are watched. */
        public static final class CleanupTask {
            public boolean scheduled;

            public final void schedule() {
                if (scheduled || references.isEmpty()) return;
                scheduled = true;
                ThreadUtils.postToMainThreadDelayed(new DispatchRunnable2(this, 9), TimeUnit.SECONDS.toMillis(10));
            }
        }

        public static void track(@NonNull AdLoadRequest request, @NonNull Object sdkListener) {
            references.add(new RequestReference(sdkListener, request));
            cleanupTask.schedule();
        }

        /** The request has its answer: its listeners are no longer watched. */
        public static void release(@NonNull AdLoadRequest request) {
            for (Iterator<RequestReference> it = references.iterator(); it.hasNext(); ) {
                RequestReference reference = it.next();
                if (reference.request == request) {
                    reference.request = null;
                    it.remove();
                }
            }
        }
    }

    /** One load of the adapter, answered once through deliverAd or fail. */
    public abstract class AdLoadRequest {
        @NonNull
        public static final HashSet<AdLoadRequest> active = new HashSet<>();

        @NonNull
        public final AdAdapterBase adapter = AdAdapterBase.this;
        @Nullable
        public AdProvider.AdLoadListener listener;
        /** 1 for a load, 2 for a load that only fills the cache. */
        public final int requestType;
        @NonNull
        public final AdRequestKey requestKey;
        @Nullable
        public AdProvider.AdSelectionContext selectionContext;
        /** Someone waits for this load; a preload that only fills the cache is not high priority. */
        public final boolean highPriority;
        public boolean handled;

        public AdLoadRequest(@NonNull AdProvider.AdLoadListener listener, int requestType, @NonNull AdRequestKey requestKey) {
            this.listener = listener;
            this.requestType = requestType;
            this.requestKey = requestKey;
            AdProvider.AdLoadListener waiting = listener instanceof TimeoutAdCallback ? ((TimeoutAdCallback) listener).callback : listener;
            this.highPriority = waiting != adapter.listener;
        }

        public abstract void start();

        /** Not running: answered, or not started. */
        public boolean isIdle() {
            return handled || !active.contains(this);
        }

        /** Watches the SDK listener of this request, so that a listener the SDK drops fails it. */
        public final void setSdkListener(@NonNull SdkListener sdkListener) {
            AdCleaner.track(this, sdkListener);
        }

        /** The article the ad is shown next to, for targeting; null when none is known. */
        @Nullable
        public ArticlePageResolver getPageResolver() {
            AdProvider.AdSelectionContext context = selectionContext;
            return context != null ? context.getAdData() : null;
        }

        /** Whether this request loads the same network, format and unit id. */
        public final boolean matches(@NonNull AdNetwork network, @NonNull AdFormat format, @NonNull String unitId) {
            return adapter.network == network && adapter.format == format && adapter.unitId.equals(unitId);
        }

        private AdProvider.AdLoadListener finish() {
            handled = true;
            active.remove(this);
            AdCleaner.release(this);
            AdProvider.AdLoadListener l = listener;
            listener = null;
            return l;
        }

        /** Hands a loaded ad on; one the listener does not take is kept for pollAd. */
        public final void deliverAd(@NonNull AdInstance2 ad) {
            AdProvider.AdLoadListener l = finish();
            if (l == null || !l.accept(ad)) adapter.cacheAd(ad);
        }

        /** Fails the load; noFill: the network had no ad, severe: the network failed as a whole. */
        public final void fail(@NonNull String message, boolean noFill, boolean severe) {
            AdProvider.AdLoadListener l = finish();
            if (l != null) {
                l.onFailed(adapter.createError(message + (noFill ? " (no fill)" : "") + (severe ? " (network error)" : "")));
            }
        }
    }

    @NonNull
    public final Context context;
    @NonNull
    public final AdNetwork network;
    @NonNull
    public final AdFormat format;
    @NonNull
    public final String unitId;
    @Nullable
    public final AdConfigLoader.AdUnit placementConfig;
    @NonNull
    public final AdResponse runtimeConfig;
    public final boolean enabled;
    /** The names lost requests are reported under. */
    @NonNull
    public final String tag;
    @NonNull
    public final String subTag;
    /** Loaded ads no listener took yet, handed out by pollAd. */
    @NonNull
    public final ArrayList<AdInstance2> activeAds = new ArrayList<>();

    public AdAdapterBase(@NonNull Context context, @NonNull AdNetwork network, @NonNull AdFormat format,
            @NonNull String unitId, @Nullable AdConfigLoader.AdUnit placementConfig, @NonNull AdResponse runtimeConfig,
            boolean enabled, @Nullable String subTag) {
        this.context = context;
        this.network = network;
        this.format = format;
        this.unitId = unitId;
        this.placementConfig = placementConfig;
        this.runtimeConfig = runtimeConfig;
        this.enabled = enabled;
        this.tag = network.key;
        this.subTag = subTag != null ? subTag : format.name().toLowerCase(Locale.US);
    }

    /** The request for one load, or null when the listener was already told why there is none. */
    @Nullable
    public abstract AdLoadRequest createRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey key);

    /** Wraps the listener so that a load that takes too long falls back to pollAd. */
    @NonNull
    public abstract TimeoutAdCallback createTimeoutCallback(@NonNull AdProvider.AdLoadListener listener,
            @Nullable AdProvider.AdSelectionContext context);

    /** Loads through the network's own SDK rather than the app's ad server. */
    public boolean usesSdk() {
        return network != AdNetwork.GB;
    }

    public boolean isAdAllowed() {
        return !AdsFacade.isAdsBlocked();
    }

    @Override
    public boolean isAvailable() {
        return enabled && isAdAllowed();
    }

    @NonNull
    public final String createError(@NonNull String message) {
        return String.format(Locale.US, "[%s][%s][%s] %s", network.key, format, unitId, message);
    }

    @Override
    public final void loadAd(@NonNull AdProvider.AdLoadListener loadListener,
            @Nullable AdProvider.AdSelectionContext selectionContext, @NonNull AdRequestKey requestKey) {
        if (!isAvailable()) {
            loadListener.onFailed(createError("ads provider not available"));
            return;
        }
        AdInstance2 cached = pollAd(selectionContext);
        if (cached != null) {
            if (!loadListener.accept(cached)) cacheAd(cached);
            return;
        }
        AdLoadRequest request = createRequest(createTimeoutCallback(loadListener, selectionContext), requestKey);
        if (request == null) return;
        request.selectionContext = selectionContext;
        AdLoadRequest.active.add(request);
        request.start();
    }

    /** The best kept ad the context accepts; expired ones are dropped on the way. */
    @Nullable
    @Override
    public final AdInstance2 pollAd(@Nullable AdProvider.AdSelectionContext selectionContext) {
        AdInstance2 best = null;
        int bestPriority = Integer.MIN_VALUE;
        for (Iterator<AdInstance2> it = activeAds.iterator(); it.hasNext(); ) {
            AdInstance2 ad = it.next();
            if (ad.isDestroyed() || ad.isExpired()) {
                it.remove();
                ad.destroy();
                continue;
            }
            if (selectionContext != null && !selectionContext.accepts(ad)) continue;
            int priority = selectionContext != null ? selectionContext.getPriority(ad) : ad.basePriority;
            if (priority >= 0 && priority > bestPriority) {
                best = ad;
                bestPriority = priority;
            }
        }
        if (best != null) {
            activeAds.remove(best);
            if (selectionContext != null) selectionContext.onAdSelected(best);
        }
        return best;
    }

    public final void cacheAd(@NonNull AdInstance2 ad) {
        if (!ad.isDestroyed()) activeAds.add(ad);
    }
}
