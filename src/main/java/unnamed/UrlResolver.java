package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns the link of a news item into the address of its page: an absolute link is kept, a relative
 * one is resolved against the news pages' host (the article detail URL of the endpoint). Pages of
 * the news host carry the reader's edition (country and language), as the other news pages do.
 */
public final class UrlResolver {
    private UrlResolver() {
    }

    @NonNull
    public static Uri resolve(@Nullable String link, @NonNull URL base, @Nullable AuthorizedDomainsConfig edition) {
        if (TextUtils.isEmpty(link)) {
            return Uri.EMPTY;
        }
        URL resolved;
        try {
            resolved = new URL(base, link);
        } catch (MalformedURLException e) {
            return Uri.parse(link);
        }
        Uri uri = Uri.parse(resolved.toString());
        if (edition == null || !TextUtils.equals(resolved.getHost(), base.getHost())) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        if (uri.getQueryParameter("country") == null) {
            builder.appendQueryParameter("country", edition.country);
        }
        if (uri.getQueryParameter("language") == null) {
            builder.appendQueryParameter("language", edition.language);
        }
        return builder.build();
    }
}
