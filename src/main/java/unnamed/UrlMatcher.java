package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.browser.AdUrlMatcher;

import java.util.List;

/**
 * The sites whose pages may read the client info (TabHolder): https pages of the app's own service hosts and
 * their subdomains.
 */
public final class UrlMatcher {
    @NonNull
    public static final UrlMatcher INSTANCE = new UrlMatcher(TrustedHosts.trustedHosts);

    @NonNull
    public final List<String> hosts;

    public UrlMatcher(@NonNull List<String> hosts) {
        this.hosts = hosts;
    }

    public boolean matches(@NonNull String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!"https".equals(uri.getScheme()) || host == null) {
            return false;
        }
        for (String trusted : hosts) {
            if (host.equals(trusted) || host.endsWith("." + trusted)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the url matches one of the patterns, in which {@code *} stands for any text at the start or end. */
    public static boolean matchesAny(@NonNull String url, @NonNull List<String> patterns) {
        for (String pattern : patterns) {
            if (AdUrlMatcher.starMatchers.get(pattern).matches(url)) {
                return true;
            }
        }
        return false;
    }
}
