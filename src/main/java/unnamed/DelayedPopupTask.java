package unnamed;

import android.content.Context;

import com.opera.android.notifications.SystemNotificationPrompter;
import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * A popup posted to show a moment after a tap. Kind 0, from a local news article: the location
 * permission popup; when it shows, the count of such popups (the one read when posting) goes up by one.
 */
public final class DelayedPopupTask implements Runnable {
    public final int shownCount;
    public final int kind;
    public final Context context;

    public DelayedPopupTask(int shownCount, int kind, Context context) {
        this.shownCount = shownCount;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        if (kind == 0 && SystemNotificationPrompter.showLocationPopup(context, "local detail")) {
            PrefFile.MmkvPreferences prefs = ArticleCardViewHolder.localNewsSource;
            PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
            editor.putInt("gps_popup_count_in_local_detail", shownCount + 1);
            editor.apply(true);
        }
    }
}
