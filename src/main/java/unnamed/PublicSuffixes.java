package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.net.InternetDomainName;

/** Finds the public suffix of a host ("co.uk" for "news.example.co.uk") in the public suffix list. */
public final class PublicSuffixes {
    /** Null when the host is not a valid domain name or ends in no known public suffix. */
    @Nullable
    public static String lookup(@NonNull Context context, @NonNull String host) {
        if (!InternetDomainName.isValid(host)) {
            return null;
        }
        InternetDomainName suffix = InternetDomainName.from(host).publicSuffix();
        return suffix == null ? null : suffix.toString();
    }
}
