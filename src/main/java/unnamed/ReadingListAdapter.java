package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of the reading list page: the saved news (ListenerHub's reading table). A tap opens the saved
 * article, or picks the row while the page is selecting; rows taken out (SelectionHelper) can be put back
 * until the undo bar goes, then their rows and files are deleted.
 */
public final class ReadingListAdapter extends RecyclerView.Adapter<ReadingListAdapter.RowHolder>
        implements SelectionHelper.Host<Long>, ItemDeleter.Callback, SelectionState.Observer {
    /** One saved news: its row id, link, title, save time, type and the saved page's file. */
    public static final class Entry {
        public final long id;
        public final String url;
        public final String title;
        public final long timestamp;
        public final String type;
        public final String contentPath;

        public Entry(long id, String url, String title, long timestamp, String type, String contentPath) {
            this.id = id;
            this.url = url;
            this.title = title;
            this.timestamp = timestamp;
            this.type = type;
            this.contentPath = contentPath;
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView source;
        public final TextView date;

        public RowHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(ViewIds.title);
            source = view.findViewById(ViewIds.source);
            date = view.findViewById(ViewIds.date);
        }
    }

    @NonNull
    public final Context context;
    @NonNull
    public final SelectionState selection;
    @NonNull
    public final ArrayList<Entry> items = new ArrayList<>();

    public ReadingListAdapter(@NonNull Context context, @NonNull SelectionState selection) {
        this.context = context;
        this.selection = selection;
        setHasStableIds(true);
    }

    public void setItems(@NonNull List<Entry> entries) {
        items.clear();
        items.addAll(entries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reading_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Entry entry = items.get(position);
        holder.title.setText(entry.title);
        String original = NewsUrlUtils.getStringQueryParam(entry.url, "original_url");
        holder.source.setText(Uri.parse(original != null ? original : entry.url).getHost());
        holder.date.setText(DateUtils.formatDateTime(context, entry.timestamp, DateUtils.FORMAT_SHOW_DATE));
        holder.itemView.setActivated(selection.active);
        holder.itemView.setSelected(selection.active && selection.isSelected(entry.id));
        holder.itemView.setOnClickListener(v -> {
            if (selection.active) {
                selection.toggle(entry.id);
            } else {
                // the saved page opens at the address that serves it (the archive provider's), as its article's transcoded page
                new ActionRunnable6(5, entry.url, entry.contentPath != null ? NewsUrlUtils.toLocalContentUri(entry.contentPath) : null).run();
            }
        });
    }

    @Override
    public void onItemChanged(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == id) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public IndexedRemovals<Long> removeItems(Collection<Long> ids) {
        ArrayList<Entry> removed = new ArrayList<>();
        for (Entry entry : items) {
            if (ids.contains(entry.id)) {
                removed.add(entry);
            }
        }
        selection.selectedIds.removeAll(ids);
        IndexedRemovals removals = IndexedRemovals.diff(removed, items);
        notifyDataSetChanged();
        return removals;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restore(IndexedRemovals<Long> removals) {
        if (((IndexedRemovals) removals).reinsertInto(items)) {
            notifyDataSetChanged();
        }
    }

    /** Deletes the rows with these ids and their saved files, then tells the hub's listeners. */
    @Override
    public void deleteItems(@NonNull ArrayList ids) {
        ListenerHub hub = ListenerHub.getInstance();
        hub.executor.submit(new ActionRunnable6(hub, ids));
    }
}
