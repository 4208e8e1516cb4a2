package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the social server's reply about the reader's reaction to a news item ({"data": {"action":
 * ...}}, read by ReactionState.Reaction.PARSER) and hands the state on: the news counts as selected
 * (liked) when its action is 1.
 */
public final class ReactionResponseParser implements FeedAdapter.ApiCallback<JSONObject> {
    @NonNull
    public final FeedAdapter.ApiCallback<ReactionState> callback;

    public ReactionResponseParser(@NonNull FeedAdapter.ApiCallback<ReactionState> callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        callback.onStart();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        ReactionState state = new ReactionState();
        try {
            ReactionState.Reaction reaction = (ReactionState.Reaction) ReactionState.Reaction.PARSER.parse(data != null ? data : new JSONObject());
            state.selected = reaction.action == 1;
        } catch (JSONException e) {
            callback.onError(new ApiResult(String.valueOf(e.getMessage()), null, -3));
            return;
        }
        callback.onSuccess(state);
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        callback.onError(error);
    }
}
