package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * The answer to taking a suggested user off the discover list (DiscoverSuggestionItem): the row is
 * gone already and stays gone, so a refusal or a failure is only logged.
 */
public final class RemoveRecommendCallback implements FeedAdapter.ApiCallback<Object> {
    @Override
    public void onSuccess(Object done) {
        if (!Boolean.TRUE.equals(done)) {
            Log.w("DiscoverSuggestionItem", "delete_recommend refused");
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        Log.w("DiscoverSuggestionItem", "delete_recommend failed: " + error.code + " " + error.message);
    }
}
