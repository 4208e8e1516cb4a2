/*
 * Forwards video ad events to a measurement session that runs in a web view. init creates the
 * session, registers the view, starts the session and publishes a one-time loaded event with fixed
 * properties. onAdEvent then uses VideoEventTypeMap to turn each event type into a case number
 * that picks a media event, a player-state change, an obstruction update or a volume change.
 * Events that arrive before a session exists are ignored.
 */
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoAdTracker extends AdSessionTracker
{
    public final VideoPlayerView videoView;

    public VideoAdTracker(VideoPlayerView videoView, String omSdkJS, AdConfig viewConfig)
    {
        super(videoView, omSdkJS, viewConfig);
        this.videoView = videoView;
    }

    @Override
    public final void onAdEvent(int type)
    {
        // eventWrapper stays unset when init found no session, so every event is ignored then.
        if (eventWrapper == null) {
            return;
        }
        // Types without an entry in the table read 0 and reach the default branch, which does
        // nothing.
        int event = VideoEventTypeMap.eventOrdinals[Ordinals.copyOfRange(type)];
        VideoPlayerView videoView = this.videoView;
        switch (event) {
            case 1: {
                MediaEventsPublisher events = eventWrapper;
                VideoPlayer player = videoView.player;
                int durationMs;
                // The duration is 0 when there is no player or when getDuration throws
                // IllegalStateException, and the check below then throws IllegalArgumentException
                // for a start event.
                if (player != null) {
                    try {
                        durationMs = player.mediaPlayer.getDuration();
                    } catch (IllegalStateException e) {
                        durationMs = 0;
                    }
                } else {
                    durationMs = 0;
                }
                float duration = durationMs;
                // The player volume is only 0 when muted or 1 otherwise, while the device volume
                // is sent separately.
                float volume = videoView.muted ? 0.0f : 1.0f;
                if (duration <= 0.0f) {
                    throw new IllegalArgumentException("Invalid Media duration");
                }
                if (volume < 0.0f || volume > 1.0f) {
                    throw new IllegalArgumentException("Invalid Media volume");
                }
                TrackedAdSession session = (TrackedAdSession) events.session;
                AdChecks.checkSession(session);
                JSONObject object = new JSONObject();
                JsonUtils.put(object, "duration", duration);
                JsonUtils.put(object, "mediaPlayerVolume", volume);
                JsonUtils.put(object, "deviceVolume", DeviceVolume.getInstance().volume);
                // Publishes a "start" media event carrying the duration and both volumes to the
                // session's web view.
                JsBridge.invoke(session.publisher.getWebView(), "publishMediaEvent", "start", object);
                break;
            }

            case 2: {
                // Cases 2 to 5 and 9 to 12 each check the session and publish one named event;
                // cases 9 and 10 both publish "pause".
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("complete");
                break;
            }

            case 3: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("firstQuartile");
                break;
            }

            case 4: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("midpoint");
                break;
            }

            case 5: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("thirdQuartile");
                break;
            }

            case 6:
                eventWrapper.playerStateChange(VideoPlayerState.COLLAPSED);
                break;

            case 7:
                eventWrapper.playerStateChange(VideoPlayerState.FULLSCREEN);
                // Fullscreen marks the container as a video-controls obstruction, and case 8
                // removes it again when the player returns to normal.
                addObstruction(videoView.containerView, Obstruction.VIDEO_CONTROLS, "full screen");
                break;

            case 8:
                eventWrapper.playerStateChange(VideoPlayerState.NORMAL);
                removeObstruction(videoView.containerView);
                break;

            case 9:
            case 10: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("pause");
                break;
            }

            case 11: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("resume");
                break;
            }

            case 12: {
                TrackedAdSession session = (TrackedAdSession) eventWrapper.session;
                AdChecks.checkSession(session);
                session.publisher.publishMediaEvent("skipped");
                break;
            }

            // Cases 13 and 14 report the volume as 0 and 1.
            case 13:
                eventWrapper.volumeChange(0.0f);
                break;

            case 14:
                eventWrapper.volumeChange(1.0f);
                break;

            default:
                break;
        }
    }

    @Override
    public final void init(View view, String omSdkJS, AdConfig viewConfig)
    {
        // A null session ends init early, with no impression or event wrapper created.
        TrackedAdSession session = BaseResponseHandler.createSession(AdType.VIDEO, omSdkJS, viewConfig);
        adSession = session;
        if (session == null) {
            return;
        }
        session.registerAdView(view);
        impressionWrapper = ImpressionWrapper.create(adSession);
        eventWrapper = MediaEventsPublisher.create(adSession);
        adSession.start();
        AdPosition position = AdPosition.STANDALONE;
        TrackedAdSession loadedSession = impressionWrapper.session;
        AdChecks.checkSession(loadedSession);
        AdChecks.checkState(loadedSession);
        JSONObject object = new JSONObject();
        // The ad is reported as not skippable, autoplaying and standalone; a JSONException is
        // logged and the loaded event is still sent.
        try {
            object.put("skippable", false);
            object.put("autoPlay", true);
            object.put("position", position);
        } catch (JSONException e) {
            AdChecks.logError("VastProperties: JSON error", e);
        }
        // The flag is set only after the event is sent, and a second attempt on the same session
        // throws.
        if (loadedSession.loadedEventSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        JsBridge.invoke(loadedSession.publisher.getWebView(), "publishLoadedEvent", object);
        loadedSession.loadedEventSent = true;
    }
}
