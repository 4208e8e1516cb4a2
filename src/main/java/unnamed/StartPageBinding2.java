package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

/** View binding of fragment_edit_feed_source_category: the page and its list of sources. */
public final class StartPageBinding2 {
    @NonNull
    public final View root;
    @NonNull
    public final StartPageRecyclerView sourceList;

    public StartPageBinding2(@NonNull View root, @NonNull StartPageRecyclerView sourceList) {
        this.root = root;
        this.sourceList = sourceList;
    }

    @NonNull
    public static StartPageBinding2 bind(@NonNull View view) {
        StartPageRecyclerView sourceList = view.findViewById(ViewIds.source_list);
        if (sourceList == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.source_list));
        }
        return new StartPageBinding2(view, sourceList);
    }
}
