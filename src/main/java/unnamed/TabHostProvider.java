package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.opera.android.BaseFragment;

/**
 * The host a pager tab's fragment sees: the pager's wrapper fragment, whose child fragment manager
 * holds what the tab opens. Closing dismisses the tab's own fragment.
 */
public final class TabHostProvider implements BaseFragment.Host {
    @NonNull
    public final TabPagerFragment.TabHostFragment fragment;

    public TabHostProvider(@NonNull TabPagerFragment.TabHostFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public FragmentManager getFragmentManager() {
        return fragment.getChildFragmentManager();
    }

    @Override
    public boolean isStateSaved() {
        return fragment.isStateSaved();
    }

    @Override
    public void close() {
        fragment.fragment.dismiss();
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Nullable
    @Override
    public View getView() {
        return fragment.getView();
    }
}
