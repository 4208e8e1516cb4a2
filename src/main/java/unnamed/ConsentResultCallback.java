/*
 * Builds a JSON report of one consent-form outcome and sends it through the given news backend's
 * feedback tracker as a CONSENT_FORM event. The report is filled in two stages: origin, UI state
 * and shown count first, then interaction, reload flag and stored TCF string. A JSONException in
 * the first stage sends what was collected and stops; one in the second is swallowed, and the
 * partial object is sent as usual.
 */
package unnamed;

import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentResultCallback implements Consumer2 {
    public final ConsentManager.Placement placement;
    public final int uiState;
    public final int interaction;

    public ConsentResultCallback(ConsentManager.Placement placement, int uiState, int interaction) {
        this.placement = placement;
        this.uiState = uiState;
        this.interaction = interaction;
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
            // Report the fields collected before the failure
            backend.feedbackTracker.sendDownloadResult(NewsUiElement.CONSENT_FORM, json.toString(), true);
            return;
        }
        try {
            String interactionName;
            // Codes 1 to 4 map to report names; 0 maps to null, which JSONObject.put treats as
            // removing the key, so no interaction field is sent. Any other code throws
            // NullPointerException, which is not caught here and escapes before anything is sent.
            switch (this.interaction) {
                case 0:
                    interactionName = null;
                    break;
                case 1:
                    interactionName = "accept_all";
                    break;
                case 2:
                    interactionName = "deny_all";
                    break;
                case 3:
                    interactionName = "granular";
                    break;
                case 4:
                    interactionName = "no_interaction";
                    break;
                default:
                    throw new NullPointerException();
            }
            json.put("interaction", interactionName);
            json.put("reload", false);
            json.put("tcs", ConsentManager.prefs.getString("IABTCF_TCString", null));
        } catch (JSONException e) {
            // Send the fields collected so far
        }
        backend.feedbackTracker.sendDownloadResult(NewsUiElement.CONSENT_FORM, json.toString(), true);
    }
}
