/*
 * Splits a URL's host into subdomain, main label and suffix. parse first extracts the host and
 * returns a numeric IP host whole as the domain. It then tries the public suffix list, and when
 * that gives no usable label it falls back to the longest inner dot-separated label.
 */
package unnamed;

import android.content.Context;
import android.net.InetAddresses;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.opera.android.Lazy;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Result of parse; all three fields are non-null, with empty strings for parts that are absent.
 */
public final class DomainParts {

    @NonNull
    public final String domain;

    @NonNull
    public final String subdomain;

    @NonNull
    public final String suffix;

    public DomainParts(@NonNull String domain, @NonNull String subdomain, @NonNull String suffix) {
        this.domain = domain;
        this.subdomain = subdomain;
        this.suffix = suffix;
    }

    @NonNull
    public static DomainParts parse(@NonNull Context context, @NonNull String url) {
        Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;

        String end = PolicyHolder.getDomain(url);

        boolean isNumeric;
        if (TextUtils.isEmpty(end))
            isNumeric = false;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            isNumeric = InetAddresses.isNumericAddress(end);
        else {
            java.util.regex.Matcher matcher = Patterns.IP_ADDRESS.matcher(end);
            isNumeric = matcher.find();
        }
        if (isNumeric) {
            return new DomainParts(end, "", "");
        }

        String suffix = PublicSuffixList.getPublicSuffix(context, end);

        if (suffix != null) {
            // Example: host "news.example.co.uk" (length 18) with suffix "co.uk" (length 5).
            // Searching back from index 11 finds the dot at 4, so endDot is 5, the domain is the
            // substring from 5 to 12, "example", and the subdomain is "news".
            int endDot = end.lastIndexOf('.', end.length() - suffix.length() - 2) + 1;
            String domain = end.substring(endDot, end.length() - suffix.length() - 1);

            if (domain.length() > 0) {
                String subdomain = endDot != 0 ? end.substring(0, endDot - 1) : "";

                return new DomainParts(domain, subdomain, suffix);
            }
        }

        // In the fallback, "a.bbbb.c" gives domain "bbbb", subdomain "a" and suffix "c". The last
        // label is never picked, and on a tie the earliest longest label wins.
        String[] parts = end.split("[.]");
        int max = 0;
        for (int i = 1; i < parts.length - 1; i++) {
            if (parts[i].length() > parts[max].length()) {
                max = i;
            }
        }

        if (parts[max].length() > 0) {
            return new DomainParts(parts[max],
                    TextUtils.join(".", Arrays.copyOfRange(parts, 0, max)),
                    TextUtils.join(".", Arrays.copyOfRange(parts, max + 1, parts.length)));
        }

        // Reached when the chosen label is empty, as for an empty host; the whole input url then
        // becomes the domain.
        return new DomainParts(url, "", "");
    }
}
