/*
 * One class serves two callers, told apart by the constructor used. Built with a fetch handler, it
 * receives VAST fetch results and updates the enclosing ad session through onVastUrlReady and
 * onVastFetchFailed. Built with a config fetch step, it continues a task chain in then. Each
 * method casts owner to the type it expects, so calling one made for the other owner fails with
 * ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.net.URI;

public final class VastFetchCallback implements SuccessContinuation, VastFetchListener {
    public final Object owner;

    public VastFetchCallback(VastAdSession.Loader.FetchHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onVastFetchFailed() {
        VastAdSession.Loader loader = ((VastAdSession.Loader.FetchHandler)this.owner).outer;
        VastAdSession session = loader.outer;
        // Failure clears the URI and pending request and emits AD_BREAK_FETCH_ERROR. It records
        // the download error and passes it on only when both the listener and its error handler
        // exist.
        session.vastUri = null;
        session.pendingRequest = null;
        session.sendEvent(session.adData, AdEvent.AdEventType.AD_BREAK_FETCH_ERROR);
        AdErrorCode error = AdErrorCode.VAST_FAILED_TO_DOWNLOAD_VIDEO;
        VastAdSession errorSession = loader.outer;
        errorSession.lastError = error;
        AdLoadListener listener = errorSession.listener;
        if (listener != null) {
            AdErrorHandler errorHandler = listener.errorHandler;
            if (errorHandler != null) {
                errorHandler.onError(error);
            }
        }

    }
    @Override
    public @NonNull
    Task then(@Nullable Object result) throws Exception {
        // A null result ends the chain with a completed null task. Otherwise the returned task
        // completes when both the repository refresh and the store update finish, and fails if
        // either fails.
        if ((FetchResult)result == null) {
            return Tasks.forResult((Object)null);
        } else {
            ConfigFetchStep step = (ConfigFetchStep)this.owner;
            return Tasks.whenAll(new Task[]{ConfigRepository.refresh(step.repository), step.repository.store.update((String)null, step.repository.config.kind)});
        }
    }
    public VastFetchCallback(ConfigFetchStep step, String value) {
        this.owner = step;
    }
    @Override
    public void onVastUrlReady(String url, boolean fromCache) {
        URI uri = URI.create(url);
        VastAdSession.Loader loader = ((VastAdSession.Loader.FetchHandler)this.owner).outer;
        VastAdSession session = loader.outer;
        // Success stores the URI and clears the pending request and last error before signalling
        // that the break is ready.
        session.vastUri = uri;
        session.pendingRequest = null;
        session.lastError = null;
        session.sendEvent(session.adData, AdEvent.AdEventType.AD_BREAK_READY);
        AdLoadListener listener = session.listener;
        if (listener != null) {
            listener.onAdReady();
        }
        // The prefetcher's URL is taken from the new URI, so both background jobs below use it.
        session.prefetcher.url = session.vastUri.toString();
        VastMediaPrefetcher prefetcher = session.prefetcher;
        // The download is submitted only while no download result exists and the URL is non-empty.
        if (!TextUtils.isEmpty(prefetcher.url) && prefetcher.downloadResult == null) {
            url = prefetcher.url;
            AdFilterPredicate predicate = new AdFilterPredicate(prefetcher, 10);
            prefetcher.downloadTask = ThreadPools2.submitTask(new UrlBackgroundTask(3, url, predicate));
        }

        prefetcher = session.prefetcher;
        // The probe also requires that no probe task was submitted yet, so repeated ready signals
        // submit at most one probe.
        if (!TextUtils.isEmpty(prefetcher.url) && prefetcher.probeResult == null && prefetcher.probeTask == null) {
            url = prefetcher.url;
            CompletionHandler handler = new CompletionHandler(prefetcher, 5);
            prefetcher.probeTask = ThreadPools2.submitTask(new BackgroundTask2(6, url, handler));
        }

    }
}
