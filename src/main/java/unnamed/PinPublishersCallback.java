package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Answer of the pin list's save: the spinner goes; once the picked publishers are followed the
 * owner of the list hears how many were pinned, else a toast says it failed and the list stays.
 */
public final class PinPublishersCallback implements Consumer2<Boolean> {
    @NonNull
    public final PinListController controller;
    @Nullable
    public final Consumer2<Integer> onFinished;

    public PinPublishersCallback(@NonNull PinListController controller, @Nullable Consumer2<Integer> onFinished) {
        this.controller = controller;
        this.onFinished = onFinished;
    }

    @Override
    public void accept(Boolean done) {
        View spinner = controller.spinnerView;
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
        if (!Boolean.TRUE.equals(done)) {
            Toast2.makeTextFromResource(spinner != null ? spinner.getContext() : com.opera.android.App.appContext,
                    StringIds.video_follow_fail, 2500).show(false);
            return;
        }
        if (onFinished != null) {
            onFinished.accept(controller.pinnedPublishers.size());
        }
    }
}
