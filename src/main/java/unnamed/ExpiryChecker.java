/*
 * Decides whether an installation entry's auth token needs refreshing. A token that is empty or
 * absent counts as expired. Otherwise, the expiry second is the creation time plus the expires-in
 * time, and this is compared with the current time in seconds plus one hour.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class ExpiryChecker
{

    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static ExpiryChecker instance;
    public final Clock store;

    public ExpiryChecker(Clock store)
    {
        this.store = store;
    }

    public final boolean isExpired(@NonNull final PersistedInstallationEntry record)
    {
        if (TextUtils.isEmpty(record.getAuthToken()))
            return true;

        // Example: a token created at second 1000 with expires-in 3600 gives 4600, so it counts as
        // expired once the current time passes second 1000.
        final long actual = record.getExpiresInSecs() + record.getTokenCreationEpochInSecs();
        // Counts as expired when it runs out within the next hour
        return actual < (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + HOUR_IN_SECONDS);
    }

}
