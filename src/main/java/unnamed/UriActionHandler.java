/*
 * Handles URI picker events. A selected URI opens a ClipDetailFragment for the config, with the
 * URI and child position set, through DeepLinkHandler. A clicked URI opens a snapshot share using
 * the host's context, feed type and source.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriActionHandler implements UriPicker.Listener {

    public final ClipListDelegate host;
    public final KeyedEntry config;

    public UriActionHandler(ClipListDelegate host, KeyedEntry config) {
        this.host = host;
        this.config = config;
    }

    @Override
    public final void onUriSelected(@NonNull Uri uri, int childPosition) {
        var callback = new ClipActionCallback(0, this, config);
        var fragment = new ClipDetailFragment(config, true, callback, null);
        // Both fields are set after construction and before the fragment is shown.
        fragment.mediaUri = uri;
        fragment.mediaPosition = childPosition;
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(fragment, false));
    }

    @Override
    public final void onUriClicked(@NonNull Uri uri) {
        // Without a host context the click is dropped and nothing is shared.
        if (this.host.getHostContext() == null) {
            return;
        }
        Context ctx = this.host.getHostContext();
        int pos = this.host.getFeedType();
        String prv = this.host.getSource();
        ShareHelper.showSnapshotShare(pos, config, ctx, uri, prv);
    }
}
