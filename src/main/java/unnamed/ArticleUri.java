/*
 * Builds the reader article URI for one feed id from the RecsysUrls scheme and host;
 * Uri.Builder.path percent-encodes the id but keeps any slashes in it.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class ArticleUri {

    @NonNull
    public static Uri articleUri(@NonNull String feedId) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(RecsysUrls.SCHEME)
                .encodedAuthority(RecsysUrls.API_HOST)
                .path("/api/1.0/reader/article/" + feedId);
        return uriBuilder.build();
    }

}
