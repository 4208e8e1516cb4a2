/*
 * Forwards URI events for one entry to its presenter. Opening calls openUri with the entry, true
 * and the given int. Sharing shows a snapshot share tagged post_list_cinema, but only while the
 * presenter has a host context.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriClickListener implements UriActionSource.Listener {
    public final Presenter2 owner;
    public final KeyedEntry source;

    public UriClickListener(Presenter2 owner, KeyedEntry item) {
        this.owner = owner;
        this.source = item;
    }

    @Override
    public final void onOpen(@NonNull Uri uri, int i) {
        this.owner.openUri(this.source, true, uri, i);
    }

    @Override
    public final void onShare(@NonNull Uri uri) {
        // The presenter can be assigned to BaseFragment, so it is a fragment. Without a host
        // context the share is dropped.
        BaseFragment fragment = this.owner;
        if (fragment.getHostContext() != null) {
            Context context = fragment.getHostContext();
            ShareHelper.showSnapshotShare(3, this.source, context, uri, "post_list_cinema");
        }
    }
}
