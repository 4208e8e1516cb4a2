package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

/** Pull-to-refresh of a social feed list; the prompt listener hears a pull that starts a refresh, a cancelled pull and the end. */
public final class PullToRefreshController extends LoadStateHolder {
    public PullToRefreshController(@NonNull RefreshView refreshView, @NonNull View contentView) {
        super(refreshView, contentView);
    }

    public void setListener(@Nullable ActionPrompt.Listener listener) {
        setRefreshListener(listener == null ? null : new Listener() {
            @Override
            public void onRefresh() {
                listener.onAction();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onFinish() {
                listener.onDismiss();
            }
        });
    }

    public void refresh() {
        startRefresh();
    }
}
