/*
 * View binding over two start page recycler views, where the primary view serves as the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

public final class StartPageBinding implements ViewBinding {

    @NonNull
    public final StartPageRecyclerView primaryView;

    @NonNull
    public final StartPageRecyclerView secondaryView;

    public StartPageBinding(
            @NonNull StartPageRecyclerView primaryView, @NonNull StartPageRecyclerView secondary) {
        this.primaryView = primaryView;
        this.secondaryView = secondary;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Only the primary view is returned as root; the secondary view is only held.
        return primaryView;
    }

}
