package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

/**
 * State of the startup localize step, which settles the news edition: whether it failed, the
 * edition it settled on, and the event that tells the install page it is done.
 */
public final class LocalizeState {
    /** Set when the localize request failed; the install page then offers a retry. */
    public static volatile boolean localizeFailed;
    /** The edition the last localize step settled on, or null before one has. */
    @Nullable
    public static volatile AuthorizedDomainsConfig currentLocale;

    private LocalizeState() {
    }

    /** Posted when localizing is done. */
    public static final class Result {
        @NonNull
        public final AuthorizedDomainsConfig locale;

        public Result(@NonNull AuthorizedDomainsConfig locale) {
            this.locale = locale;
        }
    }

    /** Records the edition the localize step settled on and tells the waiting pages. */
    public static void complete(@NonNull AuthorizedDomainsConfig locale) {
        localizeFailed = false;
        currentLocale = locale;
        EventDispatcher2.post(new Result(locale));
    }

    /** Clears the failure and runs the start flow again from the beginning. */
    public static void restart(@Nullable Activity activity) {
        localizeFailed = false;
        if (activity == null) {
            return;
        }
        activity.startActivity(StartActivity.makeStartFrom(activity, StartActivity.StartFrom.RESTART));
        activity.finish();
    }
}
