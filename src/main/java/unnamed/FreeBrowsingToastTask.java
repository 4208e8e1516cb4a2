/*
 * Decides whether to post a free-browsing started or stopped toast, using the manager's current
 * config and the last toast recorded in newsfeed preferences. A missing or unparseable stored
 * region counts as no toast shown. With no token, a recorded toast leads to a stopped toast, or to
 * clearing the record when no stop text is configured. With a token, a started toast is posted
 * when none is recorded, or when forced and the last one was not today.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;

public final class FreeBrowsingToastTask implements Runnable {
    public final boolean force;
    public final FreeBrowsingTokenManager owner;

    public FreeBrowsingToastTask(final FreeBrowsingTokenManager manager, final boolean force) {
        this.owner = manager;
        this.force = force;
    }

    @Override
    public final void run() {
        final FreeBrowsingTokenManager manager = owner;
        final boolean force = this.force;
        // Nothing happens unless both currentConfig and feedConfig are set.
        if (manager.currentConfig != null) {
            final FeedConfig feedConfig = manager.feedConfig;
            if (feedConfig != null) {
                final Context appContext = App.appContext;
                final PrefFile newsfeed = PrefFile.NEWSFEED;
                final PrefFile.MmkvPreferences mmkvPreferences = App.cookieManager(newsfeed);
                final AuthorizedDomainsConfig region = manager.currentConfig.endpoint.languageRegion;
                final String string = App.cookieManager(newsfeed).getString("fbt_mgr_last_started_toast_lr", null);
                AuthorizedDomainsConfig lastRegion;
                if (string != null) {
                    try {
                        // A string that fails to parse with IllegalArgumentException is treated as
                        // no record.
                        lastRegion = AuthorizedDomainsConfig.fromString(string);
                    } catch (IllegalArgumentException ex) {
                        lastRegion = null;
                    }
                } else {
                    lastRegion = null;
                }
                long lastShownAt;
                // The timestamp is read only when the region parsed, so a bad region string makes
                // the code act as though no toast was shown.
                if (lastRegion == null) {
                    lastShownAt = 0L;
                } else {
                    lastShownAt = mmkvPreferences.getLong("fbt_mgr_last_started_toast_ts", 0L);
                }
                if (TextUtils.isEmpty(manager.currentConfig.endpoint.fbtToken)) {
                    if (lastShownAt > 0L) {
                        final String s = manager.feedConfig.values.data.stringValues[FeedConfig.StringOption.FREE_BROWSING_STOPPED_TOAST.ordinal()];
                        final String s2 = manager.feedConfig.values.data.stringValues[FeedConfig.StringOption.FREE_BROWSING_CLAIM_URL.ordinal()];
                        // With no stop text, both keys are cleared and committed instead, so the
                        // next run sees lastShownAt as 0.
                        if (TextUtils.isEmpty(s)) {
                            final PrefFile.MmkvPreferences preferences = App.cookieManager(PrefFile.NEWSFEED);
                            final PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
                            editor.put("fbt_mgr_last_started_toast_lr", null);
                            editor.put("fbt_mgr_last_started_toast_ts", null);
                            editor.commitChanges(true);
                        } else {
                            // Posts the claim toast with the stop text and claim URL, paired with
                            // SettingsResetTask(0).
                            EventDispatcher2.post(new RunnableEvent(new EventTask(new ClaimToastTask(manager, s2, appContext, s), new SettingsResetTask(0))));
                        }
                    }
                } else if (lastShownAt <= 0L || (force && !DateUtils.isToday(lastShownAt))) {
                    // Reached with a token when nothing is recorded, or when forced and the last
                    // toast was on an earlier day; a forced run on the same day posts nothing.
                    final String s3 = manager.feedConfig.values.data.stringValues[FeedConfig.StringOption.FREE_BROWSING_STARTED_TOAST.ordinal()];
                    if (!TextUtils.isEmpty(s3)) {
                        // Empty start text posts nothing; otherwise the toast is paired with
                        // UiRunnable for the current region, kind 5.
                        EventDispatcher2.post(new RunnableEvent(new EventTask(new StartToastTask(appContext, s3), new UiRunnable(region, 5))));
                    }
                }
            }
        }
    }
}
