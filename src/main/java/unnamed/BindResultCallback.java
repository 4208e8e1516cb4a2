package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public final class BindResultCallback implements ItemDataSource.BindCallback {
    public final FeedPresenter3 presenter;
    public final View view;

    public BindResultCallback(FeedPresenter3 feedPresenter, View view2) {
        this.presenter = feedPresenter;
        this.view = view2;
    }

    @Override
    public final void onError(int i2, @Nullable String str) {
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
