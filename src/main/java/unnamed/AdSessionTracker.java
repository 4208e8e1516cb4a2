/*
 * Wraps one measurement session for an ad view and forwards clicks, impressions and friendly
 * obstructions to it through CoroutineLauncher calls on the session publisher's target; each
 * method acts only while the matching field is non-null. endSession finishes the session and
 * removes it from SessionRegistry. When it was the last active session, endSession also stops
 * ViewScanner, resets SessionFlags and unregisters the settings content observer. It then nulls
 * all three fields, so every later call does nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class AdSessionTracker {

	public MeasurementSession adSession;
	public ImpressionReporter impressionWrapper;
	public MediaEventsPublisher eventWrapper;

	public AdSessionTracker(View view, String apiKey, PartnerInfo partner) {
		// The abstract init runs during superclass construction, so a subclass's own field
		// initializers have not run yet and run afterward, overwriting any field they also assign.
		init(view, apiKey, partner);
	}

	public abstract void init(View view, String apiKey, PartnerInfo partner);

	public final void endSession() {
		if (adSession != null && !adSession.finished) {
			MeasurementSession session = adSession;
			session.adViews.clear();
			if (!session.finished) {
				session.obstructions.clear();
			}
			session.finished = true;
			CoroutineLauncher.call(adSession.publisher.getTarget(), "finishSession");
			SessionRegistry registry = SessionRegistry.instance;
			// Read before the removal so the teardown below runs only on the change from one or
			// more active sessions to none.
			boolean hadActive = registry.activeSessions.size() > 0;
			registry.allSessions.remove(session);
			ArrayList<MeasurementSession> activeSessions = registry.activeSessions;
			activeSessions.remove(session);
			// The last active session is gone: stop scanning and observing.
			if (hadActive && activeSessions.size() <= 0) {
				ObserverManager observerManager = ObserverManager.getInstance();
				ViewScanner scanner = ViewScanner.instance;
				Handler backgroundHandler = ViewScanner.backgroundHandler;
				if (backgroundHandler != null) {
					backgroundHandler.removeCallbacks(ViewScanner.scanTask);
					ViewScanner.backgroundHandler = null;
				}
				scanner.listeners.clear();
				ViewScanner.mainHandler.post(new IndexedTask(scanner, 1));
				SessionFlags flags = SessionFlags.instance;
				flags.active = false;
				flags.visible = false;
				flags.current = null;
				SettingsObserver observer = observerManager.settingsObserver;
				observer.context.getContentResolver().unregisterContentObserver(observer);
			}
			// Released only after the finishSession call above, which still reads the publisher's
			// target.
			adSession.publisher.release();
			adSession.publisher = null;
		}
		// Cleared even when the session was already finished, so a repeat endSession call is a
		// no-op.
		adSession = null;
		impressionWrapper = null;
		eventWrapper = null;
	}

	public void handleEvent(int event) {
	}

	public final void removeObstruction(View view) {
		if (adSession != null && !adSession.finished) {
			MeasurementSession session = adSession;
			// The null check runs only while a live session exists; with no session, a null view
			// is ignored.
			if (view == null) throw new IllegalArgumentException("FriendlyObstruction is null");

			ArrayList<ObstructionEntry> arrayList = session.obstructions;
			Iterator<ObstructionEntry> it = arrayList.iterator();
			ObstructionEntry found = null;
			while (true) {
				if (!it.hasNext()) {
					break;
				} else {
					ObstructionEntry entry = it.next();
					// Matches by identity through the entry's reference; only the first matching
					// entry is removed, and a view that was never added changes nothing.
					if (entry.viewRef.get() == view) {
						found = entry;
						break;
					}
				}
			}
			if (found != null) {
				arrayList.remove(found);
			}
		}
	}

	public final void addObstruction(View view, com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose friendlyObstructionPurpose, String reason) {
		if (adSession == null) {
			return;
		}
		try {
			adSession.addObstruction(view, friendlyObstructionPurpose, reason);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			e.toString();
		}
	}

	public void recordClick() {
		if (eventWrapper != null) {
			InteractionType interactionType = InteractionType.CLICK;
			MeasurementSession session = (MeasurementSession) eventWrapper.delegate;
			SessionChecks.verifyActive(session);
			JSONObject json = new JSONObject();
			JsonUtils.put(json, "interactionType", interactionType);
			CoroutineLauncher.call(session.publisher.getTarget(), "publishMediaEvent", "adUserInteraction", json);
		}
	}

	public void recordImpression() {
		if (impressionWrapper != null) {
			MeasurementSession session = impressionWrapper.session;
			SessionChecks.verifyNotFinished(session);
			SessionChecks.verifyRegistered(session);
			// The session is started lazily on the first impression; if start throws, the error is
			// ignored and, since the session is still not started, no impression is published.
			if (!session.isStarted()) {
				try {
					session.start();
				} catch (Exception unused) {
				}
			}
			if (session.isStarted()) {
				if (!session.impressionSent) {
					CoroutineLauncher.call(session.publisher.getTarget(), "publishImpressionEvent");
					session.impressionSent = true;
				} else {
					// A second call on the same started session throws instead of publishing the
					// impression twice.
					throw new IllegalStateException("Impression event can only be sent once");
				}
			}
		}
	}
}
