package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** The answer to a report of a profile's user (ProfileMenuListener): a toast says whether it was sent. */
public final class ReportCallback implements FeedAdapter.ApiCallback<Boolean> {
    @NonNull
    public final UserProfileFragment fragment;

    public ReportCallback(@NonNull UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        Toast2.makeText(App.appContext, StringIds.thanks_for_report, 2500).show(false);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        Toast2.makeText(App.appContext, StringIds.comment_report_failed_toast, 2500).show(false);
    }
}
