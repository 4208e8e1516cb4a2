/*
 * A mutable pair of a URI and a handled flag, which starts false.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriHolder {
    @NonNull
    public Uri uri;
    public boolean handled;
}
