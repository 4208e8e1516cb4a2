/*
 * Shows a 2500 ms toast for the outcome of a comment report: the failure text on error, and the
 * sent text for any Boolean result on success.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class CommentReportCallback
		implements FeedAdapter.ApiCallback {

	@Override
	public void onError(@NonNull ApiResult error) {
		int toastText = StringIds.comment_report_failed_toast;
		Toast2.makeText(App.appContext, toastText, 2500).show(false);
	}

	@Override
	public boolean isCancelled() {
		// Never reports itself cancelled.
		return false;
	}

	@Override
	public void onSuccess(@NonNull Object result) {
		Boolean reported = (Boolean) result;

		int toast = StringIds.comment_report_sent_toast;
		Toast2.makeText(App.appContext, toast, 2500).show(false);
	}

	@Override
	public void onFinished() {
	}
}
