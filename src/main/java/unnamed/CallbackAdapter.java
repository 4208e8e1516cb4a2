/*
 * Refreshes a feed presenter when an API call finishes, but only while the presenter reports
 * itself active. Start, error and success results are ignored, and isCancelled always returns
 * false.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CallbackAdapter implements FeedAdapter.ApiCallback {
	public final FeedPresenter3 presenter;

	public CallbackAdapter(FeedPresenter3 incomingPresenter) {
		presenter = incomingPresenter;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onFinished() {
		FeedPresenter3 p = presenter;
		if (!p.isActive()) return;
		p.refresh();
	}

	@Override
	public final void onError(ApiResult error) {
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final void onSuccess(@NonNull Object result) {
		Boolean bool = (Boolean) result;
	}
}
