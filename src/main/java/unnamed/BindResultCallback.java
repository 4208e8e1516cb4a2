/*
 * Reacts to the outcome of a bind request for a feed presenter. A failure shows a short toast from
 * the held view's context, but only while the presenter is active; the error code and message are
 * not used. Success asks the presenter to refresh.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class BindResultCallback implements ItemDataSource.BindCallback {
    public final FeedPresenter3 presenter;
    public final View view;

    public BindResultCallback(FeedPresenter3 feedPresenter, View view) {
        this.presenter = feedPresenter;
        this.view = view;
    }

    @Override
    public final void onError(int code, @Nullable String message) {
        FeedPresenter3 feedPresenter = this.presenter;
        if (!feedPresenter.isActive()) {
            return;
        }
        Toast2.makeTextFromResource(this.view.getContext(), StringIds.text_for_bind_fail, 2500).show(false);
    }

    @Override
    public final void onSuccess() {
        FeedPresenter3 feedPresenter = this.presenter;
        feedPresenter.refresh();
    }
}
