/*
 * API callback for a comment report. Success shows the report-sent toast, any error shows the
 * report-failed toast, both made by Toast2.make with the same 2500 argument, and shouldRetry
 * always returns false.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ReportToastCallback implements FeedAdapter.ApiCallback<Boolean> {
	public final Context context;

	public ReportToastCallback(LiveCommentAdapter liveCommentAdapter,
							   Context context) {
		this.context = context;
	}

	@Override
	public final void onStart() {}

	@Override
	public final boolean shouldRetry() {
		return false;
	}

	@Override
	public final void onSuccess(@NonNull Boolean result) {
		Toast2.make(this.context,StringIds.comment_report_sent_toast,2500).show(false);
	}

	@Override
	public final void onError(@NonNull ApiResult error) {
		Toast2.make(this.context,StringIds.comment_report_failed_toast,2500).show(false);
	}
}
