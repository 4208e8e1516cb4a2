/*
 * Decides whether an ad of one placement may be shown now, and records shows and counted user
 * actions in the ADS preference file. canShow runs three checks in order and returns the first
 * failing reason, or null if all pass: a required action count, a per-day show limit, then a
 * minimum interval since the last show. recordShown and recordOptOut write the values those checks
 * read. Instances come from forType, which creates and caches one per placement type, or from the
 * fixed INTERSTITIAL_SCROLLER. Preference keys are built from the instance name, so two instances
 * with one name share all their counters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AdFrequencyCap {
    /**
     * Dates are compared as text, so a stored date that differs from today's text means its count
     * belongs to an earlier day and reads as 0.
     */
    @NonNull
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    @NonNull
    public static final AdFrequencyCap INTERSTITIAL_SCROLLER = new AdFrequencyCap("inter_scroller", false, 0);

    @NonNull
    public static final EnumMap<AdPlacementType, AdFrequencyCap> INSTANCES = new EnumMap<>(AdPlacementType.class);

    /**
     * Two minutes, the cooldown for every placement type except ordinal 6.
     */
    public static final long COOLDOWN_MS = TimeUnit.MINUTES.toMillis(2);
    @NonNull
    public final String name;
    public final boolean skippable;
    public final long cooldownMs;
    @NonNull
    public final String lastShownKey;
    @NonNull
    public final String shownDateKey;
    @NonNull
    public final String shownCountKey;
    @NonNull
    public final String optOutDateKey;
    @NonNull
    public final String optOutCountKey;
    @NonNull
    public final String optOutAppVerKey;
    @NonNull
    public final String optOutAppVerCountKey;

    public static final class SessionCounts {
        /**
         * Action counts live only for the life of the process and are keyed by instance name,
         * which gives the per-process reset period in canShow.
         */
        @NonNull
        public static final HashMap<String, Integer> counts = new HashMap<>();

        public static int getSessionCount(@NonNull AdFrequencyCap adFrequencyCap) {
            Integer sessionCount = counts.get(adFrequencyCap.name);
            return sessionCount != null ? sessionCount : 0;
        }
    }

    public AdFrequencyCap(@NonNull String name, boolean skippable, long cooldownMs) {
        this.name = name;
        this.skippable = skippable;
        this.cooldownMs = cooldownMs;
        // Example: name inter_scroller gives last_show_inter_scroller_ad_time and
        // inter_scroller_shown_count.
        this.lastShownKey = "last_show_" + name + "_ad_time";
        this.shownDateKey = name + "_shown_count_date";
        this.shownCountKey = name + "_shown_count";
        this.optOutDateKey = name + "_optnt_count_date";
        this.optOutCountKey = name + "_optnt_count_for_date";
        this.optOutAppVerKey = name + "_optnt_count_app_ver";
        this.optOutAppVerCountKey = name + "_optnt_count_for_app_ver";
    }

    @NonNull
    public static AdFrequencyCap forType(@NonNull AdPlacementType adPlacementType) {
        AdFrequencyCap fc = INSTANCES.get(adPlacementType);
        if (fc == null) {
            fc = new AdFrequencyCap(adPlacementType);
            INSTANCES.put(adPlacementType, fc);
        }
        return fc;
    }

    public AdFrequencyCap(@NonNull AdPlacementType adPlacementType) {
        this(keyFor(adPlacementType), isSkippable(adPlacementType), cooldownFor(adPlacementType));
    }

    private static String keyFor(AdPlacementType adPlacementType) {
        // Ordinal 8 is stored under push_splash; every other type uses its enum name in lower
        // case.
        return adPlacementType.ordinal() != 8
                ? adPlacementType.name().toLowerCase(Locale.US) : "push_splash";
    }

    private static boolean isSkippable(AdPlacementType adPlacementType) {
        int ordinal = adPlacementType.ordinal();
        return ordinal == 6 || ordinal == 8 || ordinal == 19 || ordinal == 20;
    }

    private static long cooldownFor(AdPlacementType adPlacementType) {
        if (adPlacementType.ordinal() != 6) {
            return COOLDOWN_MS;
        }
        // Ordinal 6 takes the longer of AdMob's interstitial and app-open cooldowns.
        return Math.max(AdNetwork.ADMOB.getCooldownMs(AdFormat.INTERSTITIAL),
                AdNetwork.ADMOB.getCooldownMs(AdFormat.APPOPEN));
    }

    @Nullable
    public final AdSkipReason canShow(@NonNull AdConfigLoader.FrequencyCap adTypeRules, boolean isClosing) {
        // A threshold of 0 or less skips the action check entirely.
        if (adTypeRules.clickCountBeforeShow > 0) {
            // A skippable ad that is checked while closing counts the current action as one.
            int actionCount = isClosing && skippable ? 1 : 0;
            // Reset period: 1 counts per app version, 2 per day, anything else per process
            int resetPeriod = adTypeRules.resetPeriod.ordinal();
            if (resetPeriod == 1) {
                PrefFile.MmkvPreferences adPref = App.cookieManager(PrefFile.ADS);
                // The stored count only adds when it was written under the same fixed app-version
                // string; otherwise this period starts from 0.
                if ("12.8.2254.77141".equals(adPref.getString(optOutAppVerKey, null))) {
                    actionCount += adPref.getInt(optOutAppVerCountKey, 0);
                }
            } else if (resetPeriod == 2) {
                PrefFile.MmkvPreferences adPref = App.cookieManager(PrefFile.ADS);
                final String nowDate = DATE_FORMAT.format(new Date());
                if (nowDate.equals(adPref.getString(optOutDateKey, null))) {
                    actionCount += adPref.getInt(optOutCountKey, 0);
                }
            } else {
                actionCount += SessionCounts.getSessionCount(this);
            }
            // Example with the per-day reset, a threshold of 3, a stored count of 1 for today and
            // a skippable close: 1 + 1 = 2 < 3, so CLICK_COUNT_NOT_REACHED.
            if (actionCount < adTypeRules.clickCountBeforeShow) {
                return AdSkipReason.CLICK_COUNT_NOT_REACHED;
            }
        }

        PrefFile.MmkvPreferences adPref = App.cookieManager(PrefFile.ADS);
        final String nowDate = DATE_FORMAT.format(new Date());
        int shownCount = nowDate.equals(adPref.getString(shownDateKey, null))
                ? adPref.getInt(shownCountKey, 0) : 0;
        // Example: with maxCountPerDay 5 and five shows recorded today, the sixth is blocked; on a
        // new day the date stamp differs and the count reads 0.
        if (shownCount >= adTypeRules.maxCountPerDay) {
            return AdSkipReason.DAILY_LIMIT_REACHED;
        }

        long now = System.currentTimeMillis();
        // A missing timestamp reads as 0, so an ad that was never shown gets the whole current
        // epoch time as its gap and passes the interval check.
        long timeSinceLastAdShown = now - App.cookieManager(PrefFile.ADS).getLong(lastShownKey, 0L);
        if (timeSinceLastAdShown < 0) {
            // The clock went back, so the recorded last shown time is bogus: clear it.
            adPref = App.cookieManager(PrefFile.ADS);
            PrefFile.MmkvPreferences.MmkvEditor editor = adPref.new MmkvEditor();
            editor.put(lastShownKey, null);
            editor.commitChanges(true);
            // With a gap of 0, this call returns TOO_SOON unless closing adds more than the
            // interval.
            timeSinceLastAdShown = 0;
        }
        if (isClosing) {
            // Example: with an interval of 60000, 30000 ms elapsed and a cooldown of 120000, the
            // gap becomes 150000, which exceeds the interval, so the ad may show.
            timeSinceLastAdShown += cooldownMs;
        }
        // A gap equal to the interval still counts as too soon.
        if (Math.max(timeSinceLastAdShown, 0L) <= adTypeRules.intervalMillis) {
            return AdSkipReason.TOO_SOON;
        }

        return null;
    }

    public final void recordOptOut() {
        // Bumps all three counters that canShow's action check reads, one per reset period; the
        // date and version stamps are rewritten so the next read matches.
        SessionCounts.counts.put(name, SessionCounts.getSessionCount(this) + 1);

        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.ADS);
        int dailyCount = DATE_FORMAT.format(new Date()).equals(prefs.getString(optOutDateKey, null))
                ? prefs.getInt(optOutCountKey, 0) : 0;
        prefs = App.cookieManager(PrefFile.ADS);
        int appVersionCount = "12.8.2254.77141".equals(prefs.getString(optOutAppVerKey, null))
                ? prefs.getInt(optOutAppVerCountKey, 0) : 0;
        prefs = App.cookieManager(PrefFile.ADS);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.put(optOutDateKey, DATE_FORMAT.format(new Date()));
        editor.putInt(optOutCountKey, dailyCount + 1);
        editor.putString(optOutAppVerKey, "12.8.2254.77141");
        editor.putInt(optOutAppVerCountKey, appVersionCount + 1);
        editor.apply();
    }

    public final void recordShown() {
        PrefFile.MmkvPreferences adPref = App.cookieManager(PrefFile.ADS);
        final String nowDate = DATE_FORMAT.format(new Date());
        // Same day rollover as in canShow: a stale date stamp restarts the count, so the first
        // show of a day stores 1.
        int shownCount = nowDate.equals(adPref.getString(shownDateKey, null))
                ? adPref.getInt(shownCountKey, 0) : 0;
        adPref = App.cookieManager(PrefFile.ADS);
        PrefFile.MmkvPreferences.MmkvEditor editor = adPref.new MmkvEditor();
        editor.putLong(lastShownKey, System.currentTimeMillis());
        editor.putString(shownDateKey, DATE_FORMAT.format(new Date()));
        editor.putInt(shownCountKey, shownCount + 1);
        editor.apply();
    }
}
