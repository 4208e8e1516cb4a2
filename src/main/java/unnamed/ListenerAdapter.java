/*
 * Adapts one object to several callback interfaces: target is what the callbacks act on, and kind
 * picks a branch in onResult. onEvent drives a DailyMotionPlayerView from player event names,
 * updating its eventFlags bitmask, playing flag, duration or media id and posting a runnable to
 * the view for most events. onResult either stores a timestamp or finishes an ad load request; the
 * remaining callbacks refresh suggested teams, filter views, chain a Task or store Open Graph
 * data.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment;
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsViewModel;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;

import java.util.concurrent.TimeUnit;

/**
 * One class serves several callback interfaces. kind selects the behaviour only in apply and
 * onResult; the other methods cast target to one fixed type and throw ClassCastException on any
 * other target.
 */
public final class ListenerAdapter implements ApplyFunction, Continuation, PlayerEventSource.Listener, SwipeRefreshLayout.OnRefreshListener, FeedAdapter.ApiCallback, Callback4 {

    /**
     * In onResult, 6 stores a timestamp and any other value handles an ad load outcome.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        FootballSuggestedTeamsViewModel viewModel = ((FootballSuggestedTeamsFragment) target).getViewModel();
        // Launches a SuggestedTeamsRefresh for the fragment's view model inside that view model's
        // scope.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuggestedTeamsRefresh(viewModel, null), 3);
    }

    @Override
    public Object apply(Object object) {
        // Every kind expects a Predicate5 target and a View argument.
        switch (kind) {
            default:
                final View v = (View) object;
                // Returns the view when the predicate passes, else null.
                return ((Predicate5) target).test(v) ? v : null;
        }
    }

    public void onCancel() { }

    @Override
    public void onEvent(CollectionEvent collectionEvent) {
        DailyMotionPlayerView playerView = (DailyMotionPlayerView) target;

        // Event names not listed fall through and are ignored; most cases stop early while the
        // player is unavailable.
        switch (collectionEvent.type) {
            case "play": {
                // While unavailable, a play event only pauses the player, and only when the view
                // is detached from its window; otherwise bit 2 is reported and set.
                if (playerView.isUnavailable()) {
                    if (!playerView.isAttachedToWindow()) playerView.pause();
                    return;
                }
                playerView.onPlayerEvent(2);
                // eventFlags accumulates bits with OR: after play and loadedmetadata it holds 2 |
                // 4 = 6.
                playerView.eventFlags |= 2;
                playerView.post(new PlayRunnable(playerView, 3));
                return;
            }
            case "playing":
            case "qualitychange": {
                if (playerView.isUnavailable()) return;

                playerView.onPlayerEvent(8);
                playerView.eventFlags |= 8;

                playerView.post(new PlayingRunnable(playerView, 3));
                return;
            }
            case "pause": {
                if (playerView.isUnavailable()) return;
                playerView.post(new RunnableTask(playerView, 3));
                return;
            }
            case "error": {
                // Errors are gated on window attachment rather than availability, and the event
                // itself is handed to the posted task.
                if (!playerView.isAttachedToWindow()) return;
                playerView.post(new HandlerTask(1, playerView, collectionEvent));
                return;
            }
            case "loadedmetadata": {
                if (playerView.isUnavailable()) return;
                playerView.onPlayerEvent(4);
                playerView.eventFlags |= 4;
                // New metadata clears the playing flag, which ad_play sets and ad_end clears.
                playerView.playing = false;
                playerView.post(new DispatchRunnable2(playerView, 2));
                return;
            }
            case "durationchange": {
                if (playerView.isUnavailable()) return;
                // The duration is cast to long before conversion, so 12.7 seconds becomes 12 and
                // then 12000 ms.
                playerView.durationMs = TimeUnit.SECONDS.toMillis((long) playerView.getDuration());
                playerView.post(new ExceptionReport(playerView, 2));
                return;
            }
            case "end": {
                if (playerView.isUnavailable()) return;
                playerView.post(new DispatchRunnable9(playerView, 1));
                return;
            }
            case "timeupdate": {
                if (playerView.isUnavailable()) return;
                playerView.post(new TimeUpdateRunnable(playerView, 2));
                return;
            }
            case "seeked": {
                if (playerView.isUnavailable()) return;
                playerView.post(new UiActionRunnable(playerView, 1));
                return;
            }
            case "videochange": {
                final String currentMediaId = playerView.mediaId;
                // Only a videochange naming the current media id resets eventFlags to 1 and
                // forgets the id; a null current id or another videoId changes nothing.
                if (currentMediaId != null && currentMediaId.equals(NewsUrlUtils.getQueryValue(collectionEvent.getPayload(), "videoId", false))) {
                    playerView.eventFlags = 1;
                    playerView.mediaId = null;
                }
                return;
            }
            case "progress": {
                if (playerView.isUnavailable()) return;
                playerView.onPlayerEvent(16);
                playerView.eventFlags |= 16;
                return;
            }
            case "ad_play": {
                if (playerView.isUnavailable()) return;
                playerView.onPlayerEvent(2);
                playerView.eventFlags |= 2;
                playerView.playing = true;
                playerView.post(new AdPlayRunnable(playerView, 2));
                return;
            }
            case "ad_end": {
                // ad_end skips the availability check, so the playing flag is always cleared.
                playerView.playing = false;
                return;
            }
        }
    }

    @Override
    public void onResult(Object value) {
        switch (kind) {
            case 6: {
                Long timestamp = (Long) value;
                AdContent.Metadata metadata = (AdContent.Metadata) target;
                // value must be a Long here; it replaces the metadata's timestamp.
                metadata.timestamp = timestamp;
                return;
            }
            default: {
                Outcome outcome = (Outcome) value;
                AdLoadRequest request = (AdLoadRequest) target;
                if (!(outcome instanceof Outcome.Failure)) {
                    // On success the ad is offered to the request: an accepted ad reports loaded,
                    // a rejected one reports NO_SUITABLE_AD.
                    if (request.tryAccept((AdContent.Ad) ((Outcome.Success) outcome).value)) {
                        request.listener.onAdLoaded(request);
                    } else {
                        request.listener.onAdFailed(request, AdLoadError.NO_SUITABLE_AD);
                    }
                }
                // The error callback is built for every outcome but only invoked for a Failure,
                // with that failure's error.
                Callback4 errorCallback = new LoadErrorCallback(request);
                if (outcome instanceof Outcome.Failure) {
                    errorCallback.onResult(((Outcome.Failure) outcome).error);
                }
                return;
            }
        }
    }

    @Override
    public void onError(ApiResult apiResult) {
    }

    @Override
    public boolean isCancelled() {
        // Never cancelled; onCancel and onError do nothing.
        return false;
    }

    @Override
    public void onSuccess(Object data) {
        OpenGraphData openGraphData = (OpenGraphData) data;
        OpenGraphController ogController = (OpenGraphController) target;
        // The new data is stored on the controller's model before updateViews is called.
        ogController.model.openGraph = openGraphData;
        ogController.updateViews();
    }

    @Override
    public Object then(Task task) throws Exception {
        // The incoming task is ignored; the result comes from calling the target Callable, cast to
        // Task, and its exceptions propagate.
        return (Task) ((java.util.concurrent.Callable) target).call();
    }
}
