/*
 * Wraps a feed API callback so that a successful response first stores the current time under a
 * social-user preference key and then passes on as a HotRepliesResponse.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class SuggestCountCallback extends FeedHost.CallbackWrapper {
    public final FeedHost owner;

    public SuggestCountCallback(FeedHost feedHost, FeedAdapter.ApiCallback apiCallback) {
        feedHost.super(apiCallback);
        this.owner = feedHost;
    }

    @Override
    public final void onSuccess(@NonNull Object response) {
        HotRepliesResponse rsp = (HotRepliesResponse) response;
        AppServices2 appServices2 = this.owner.userStore;
        // Throws if userStore is null, before anything is written.
        appServices2.getClass();
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.SOCIAL_USER_INFO);
        var editor = prefs.new MmkvEditor();
        editor.putLong("social_request_suggest_count_time", System.currentTimeMillis());
        editor.commitChanges(true);
        // Runs after the commit, so the timestamp is stored even if later handling fails.
        super.onSuccess(rsp);
    }
}
