/*
 * Login dialog for tourist users. It counts in the social settings preferences how often it is
 * created, reports its views and clicks to the news feed tracker, and shows a close glyph as its
 * cancel control while turning off normal cancellation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;

public class TouristLoginDialog extends LoginDialogFragment2 {
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppServices2.getInstance().getClass();
        PrefFile prefFile = PrefFile.SOCIAL_SETTINGS;
        // The count is read, incremented and written back; a missing value counts as 0, so the
        // first creation stores 1.
        int loginCount = App.cookieManager(prefFile).getInt("tourist_login_count", 0) + 1;
        PrefFile.MmkvPreferences preferences = App.cookieManager(prefFile);
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putInt("tourist_login_count", loginCount);
        editor.apply(true);
    }

    @Override
    public final void onLoginDialogShown() {
        getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.FOLLOW_FEED_LOGIN_DIALOG_CANCEL_VIEW, null, false);
    }

    @Override
    public final void onViewsReady() {
        getNewsFeedBackend().sendTrackedEvent(NewsUiElement.TOURIST_COMMENT_LOGIN_DIALOG, null, false);
    }

    @Override
    public final void reportLoginClick(@NonNull String loginMethod) {
        getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.FOLLOW_FEED_LOGIN_DIALOG_LOGIN_BUTTON, null, false);
    }

    @Override
    public final void setupCancelButton(@NonNull StylingImageView stylingImageView) {
        stylingImageView.setImageResource(ResourceIds3.glyph_login_dialog_while_close);
        stylingImageView.setVisibility(View.VISIBLE);
        // The dialog itself handles the close click, and setCancelable(false) stops the back key
        // and outside touches from dismissing it.
        stylingImageView.setOnClickListener(this);
        setCancelable(false);
    }
}
