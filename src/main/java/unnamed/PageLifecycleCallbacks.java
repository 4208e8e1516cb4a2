package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Tells a tab fragment whose view is made after the news feed page changed visibility whether the page shows. */
public final class PageLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @NonNull
    public final NewsFeedPage page;

    public PageLifecycleCallbacks(@NonNull NewsFeedPage page) {
        this.page = page;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
            @Nullable Bundle savedInstanceState) {
        if (f == page.getCurrentFragment()) {
            ((PopupFragment) f).onPageVisibilityChanged(page.isShown);
        }
    }
}
