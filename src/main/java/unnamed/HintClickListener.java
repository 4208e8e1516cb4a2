package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserNavigation;
import com.opera.android.settings.StatusButton;

/**
 * Kind 5 (the "Me" page's feedback entry, shown while a news user and social are there): the entry's
 * new-indicator is marked seen for this version in the hints, and the feedback page of the news
 * host opens for that user.
 */
public final class HintClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final ProfileFragment profile;
    @NonNull
    public final PrefFile.MmkvPreferences hints;

    public HintClickListener(int kind, @NonNull ProfileFragment profile, @NonNull PrefFile.MmkvPreferences hints) {
        this.kind = kind;
        this.profile = profile;
        this.hints = hints;
    }

    @Override
    public void onClick(View view) {
        CachedRequest user = profile.userProfile;
        if (!profile.isActive() || user == null) {
            return;
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = hints.new MmkvEditor();
        editor.putString("last_version_name_feedback_settings_item_clicked", "12.8.2254.77141");
        editor.commit(true);
        if (view instanceof StatusButton && ((StatusButton) view).newIndicator != null) {
            ((StatusButton) view).newIndicator.setVisibility(View.GONE);
        }
        Uri url = Uri.parse(user.endpoint.newsFeedUrl.toString()).buildUpon().encodedPath("/feedback")
                .clearQuery().appendQueryParameter("uid", user.userId).build();
        BrowserNavigation.forUrl(url.toString()).open();
    }
}
