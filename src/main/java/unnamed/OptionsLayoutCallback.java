package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.opera.android.notifications.NotificationData;

import java.util.List;

/**
 * Runs once the options scroll view of the onboarding notification page has been laid out. When the
 * switches are taller than the space the scroll view got, the news preview is dropped so the options
 * get the room below the title (as the page does up front for lists longer than four).
 */
public final class OptionsLayoutCallback implements ViewUtils.Callback2 {
    @NonNull
    public final EnableNotificationFragment fragment;
    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final List<NotificationData> options;

    public OptionsLayoutCallback(@NonNull EnableNotificationFragment fragment, @NonNull LinearLayout optionsContainer,
            @NonNull List<NotificationData> options) {
        this.fragment = fragment;
        this.optionsContainer = optionsContainer;
        this.options = options;
    }

    @Override
    public void run2() {
        View scrollView = fragment.optionsScrollView;
        if (scrollView == null || options.isEmpty()) {
            return;
        }
        View preview = fragment.newsContainer;
        boolean previewShown = preview != null && preview.getVisibility() == View.VISIBLE;
        if (previewShown && optionsContainer.getHeight() > scrollView.getHeight()) {
            fragment.hideNewsViews();
        }
    }
}
