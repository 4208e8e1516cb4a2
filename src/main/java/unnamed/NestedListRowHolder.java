package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip list row that shows the rows its item holds (related videos, related users) in a nested list. The nested
 * list gets a copy of them; subclasses say which holders it makes (setupViews).
 */
public abstract class NestedListRowHolder extends BaseFeedViewHolder<List<ListItem2<?>>> {
    @Nullable
    private ErrorOnlyAdapter source;

    public NestedListRowHolder(@NonNull View itemView) {
        super(itemView, 0, 0);
    }

    @NonNull
    @Override
    public ItemDataSource createAdapter() {
        if (source == null) {
            source = new ErrorOnlyAdapter(item == null ? new ArrayList<>() : new ArrayList<>(item.data));
        }
        return source;
    }

    /** The next createAdapter builds the list from the row now bound. */
    @Override
    public void setupRecycler() {
        source = null;
    }
}
