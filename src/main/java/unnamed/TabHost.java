/*
 * Lets the video tabs fragment act as host for an inner pager, passing on its child fragment
 * manager, context, view and saved-state flag.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public final class TabHost implements BaseFragment.Host {
    public final VideoTabsFragment fragment;

    public TabHost(VideoTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public final FragmentManager getFragmentManager() {
        // The child manager keeps the pager's pages nested inside the video tabs fragment.
        return fragment.getChildFragmentManager();
    }

    @Override
    public final boolean isStateSaved() {
        return fragment.isStateSaved();
    }

    @Override
    public final void close() {
    }

    @Override
    public final Context getContext() {
        return fragment.getContext();
    }

    @Override
    @Nullable
    public final View getView() {
        return fragment.getView();
    }
}
