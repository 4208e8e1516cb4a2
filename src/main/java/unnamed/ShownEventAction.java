package unnamed;

import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports one consent-form event when the form is shown: the placement origin, the UI state and
 * the shown count, with no interaction yet.
 */
public final class ShownEventAction implements Consumer2 {
    public final ConsentManager.Placement placement;
    public final int uiState;

    public ShownEventAction(ConsentManager.Placement placement, int uiState) {
        this.placement = placement;
        this.uiState = uiState;
    }

    @Override
    public final void accept(Object value) {
        NewsFeedBackend backend = (NewsFeedBackend) value;
        JSONObject json = new JSONObject();
        try {
            json.put("cmp_id", 5);
            json.put("origin", this.placement.label);
            json.put("ui_state", ConsentUiState.toKey(this.uiState));
            json.put("shown_count", ConsentManager.getConsentFormShownCount());
        } catch (JSONException e) {
            // Sends the fields collected before the failure
        }
        backend.feedbackTracker.sendDownloadResult(NewsUiElement.CONSENT_FORM, json.toString(), true);
    }
}
