/*
 * Reacts to feedback state changes by toggling an article view holder's dislike indicator. It also
 * builds a JSON object that reports whether the device has no output screen.
 */
package unnamed;

import android.app.UiModeManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.ArticleItemViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class OutputDeviceTracker implements FeedbackStateListener {
    /**
     * Held as Object but cast to ArticleItemViewHolder on every state change, so any other type
     * throws ClassCastException.
     */
    public final Object viewHolder;

    public OutputDeviceTracker(Object holder) {
        viewHolder = holder;
    }

    public void onDataChanged(@NonNull FeedbackState value) {
        FeedbackState status = value;
        FeedbackState dislikeState = FeedbackState.DISLIKE;
        boolean dislike = status == dislikeState;

        ArticleItemViewHolder holder = (ArticleItemViewHolder)this.viewHolder;
        holder.disliked = dislike;
        holder.dislikeIndicator.setVisibility(dislike ? View.VISIBLE : View.GONE);
    }

    public JSONObject buildDeviceInfo(View addTo) {
        boolean no_screen = false;
        JSONObject json = JsonHelper.createPositionJson(0, 0, 0, 0);
        UiModeManager manager = SystemServices.uiModeManager;
        int modeType;
        // mode type 4 is the television UI mode
        DeviceCategory type = manager != null && (modeType = manager.getCurrentModeType()) != 1 && modeType == 4 ? DeviceState.category : DeviceCategory.UNKNOWN;
        // Only the TELEVISION category sets noOutputDevice to true; a missing UiModeManager or any
        // mode other than television yields UNKNOWN and false.
        switch (type) {
            case TELEVISION:
                no_screen = true;
                break;
            default:
                break;
        }
        // A failed put is only logged, and the object from createPositionJson is still returned.
        try {
            json.put("noOutputDevice", no_screen);
        } catch (JSONException ex) {
            ViewBindings.logError("Error with setting output device status", ex);
        }
        return json;
    }
}
