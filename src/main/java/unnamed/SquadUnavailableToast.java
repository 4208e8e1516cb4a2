package unnamed;

import com.opera.android.App;

/**
 * Tells the reader that a squad page a link asked for cannot be opened here, with the text the
 * squad check of the notifications page shows.
 */
public final class SquadUnavailableToast {
    private SquadUnavailableToast() {
    }

    public static void show() {
        Toast2.makeRes(StringIds.tip_content_not_support_for_country, App.appContext).show(false);
    }
}
