package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Fills the post-type sheet (dialog_post_sel): its list shows the post types, and a picked row goes to
 * PostTypeClickListener with the sheet and the sheet's start parameters (PostTypeAdapter.selectionListener).
 */
public final class PostTypeListAdapter implements DialogBuilder2.DialogConfig.AttachListener {
    @NonNull
    public final Context context;
    @NonNull
    public final List<PostTypeItem> items;
    @NonNull
    public final PostTypeSelectionHandler params;
    @Nullable
    public RecyclerView list;

    public PostTypeListAdapter(@NonNull Context context, @NonNull List<PostTypeItem> items, @NonNull PostTypeSelectionHandler params) {
        this.context = context;
        this.items = items;
        this.params = params;
    }

    @Override
    public void onAttached(@NonNull DialogBuilder2 sheet) {
        list = sheet.findViewById(R.id.recycler_view);
        if (list == null) {
            return;
        }
        PostTypeAdapter adapter = new PostTypeAdapter();
        adapter.items = items;
        adapter.selectionListener = new FootballTabController(sheet, params);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public void onDetached(@NonNull DialogBuilder2 sheet) {
        if (list != null) {
            list.setAdapter(null);
            list = null;
        }
    }
}
