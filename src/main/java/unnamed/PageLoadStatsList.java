package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.bream.ConfigHolder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The hosts whose page loads are reported, in rank order; the server sends them one per line.
 */
public final class PageLoadStatsList implements ConfigHolder.Parser {
    public static final PageLoadStatsList DEFAULT = new PageLoadStatsList(Collections.<String>emptyList());
    @NonNull
    private final List<String> hosts;

    public PageLoadStatsList(@NonNull List<String> hosts) {
        this.hosts = hosts;
    }

    /** The rank of url's host, without "www.", or -1 when it is not listed. */
    public final int rankOf(@Nullable String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return -1;
        }
        host = host.toLowerCase(Locale.US);
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return hosts.indexOf(host);
    }

    @NonNull
    @Override
    public final Object parse(@NonNull byte[] data) {
        List<String> list = new ArrayList<>();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String host = line.trim().toLowerCase(Locale.US);
            if (!host.isEmpty()) {
                list.add(host);
            }
        }
        return new PageLoadStatsList(list);
    }
}
