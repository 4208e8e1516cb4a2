package com.opera.android.news.newsfeed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.PublisherListener;

/**
 * The interest tags of the start page's interest step, one row each; a tap picks or drops a tag.
 * The tags come from the topic publishers; a load under way is pending until it answers.
 * Observers hear of changed rows (the controller updates its button).
 */
public final class InterestTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told which rows changed. */
    public interface Observer {
        void onRangeChanged(int start, int count, @Nullable Object payload);
    }

    @NonNull
    public final ArrayList<InterestCatalog.Tag> items = new ArrayList<>();
    @NonNull
    public final Set<InterestCatalog.Tag> selectedItems = new LinkedHashSet<>();
    /** Loads asked for and not answered yet. */
    @NonNull
    public final ArrayList<PublisherListener> pendingItems = new ArrayList<>();
    @NonNull
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> changeNotifier = this;
    /** Redraws the changed rows. */
    @NonNull
    public final Observer observer = this::notifyItemRangeChanged;
    @NonNull
    private final ArrayList<Observer> observers = new ArrayList<>();
    @Nullable
    public InterestCatalog catalog;
    public boolean released;

    public InterestTagsAdapter() {
        observers.add(observer);
    }

    public void addObserver(@NonNull Observer o) {
        observers.add(o);
    }

    public void removeObserver(@NonNull Observer o) {
        observers.remove(o);
    }

    /** Loads the topics (once a load answers, the list shows them). */
    public void load(@NonNull NewsFeedBackend backend) {
        PublisherListener listener = new PublisherListener() {
            @Override
            public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
                if (!pendingItems.remove(this) || released) {
                    return;
                }
                catalog = new InterestCatalog(publishers);
                int removed = items.size();
                items.clear();
                changeNotifier.notifyItemRangeRemoved(0, removed);
                items.addAll(catalog.tagsById.values());
                changeNotifier.notifyItemRangeInserted(0, items.size());
            }

            @Override
            public void onFailed() {
                pendingItems.remove(this);
            }
        };
        pendingItems.add(listener);
        backend.getPublisherFeed(PublisherType.NORMAL).load(listener, true);
    }

    /** Drops the loads under way: their answers are ignored. */
    public void cancelPending() {
        pendingItems.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InterestCatalog.Tag tag = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(tag.name);
        boolean selected = selectedItems.contains(tag);
        view.setSelected(selected);
        // A picked tag shows white on blue, the others dark on no background.
        view.setBackgroundColor(selected ? 0xFF1E6FD9 : 0x00000000);
        view.setTextColor(selected ? 0xFFFFFFFF : 0xFF202020);
        view.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    private void toggle(int position) {
        if (position == RecyclerView.NO_POSITION || released) {
            return;
        }
        InterestCatalog.Tag tag = items.get(position);
        if (!selectedItems.remove(tag)) {
            selectedItems.add(tag);
        }
        for (Observer o : new ArrayList<>(observers)) {
            o.onRangeChanged(position, 1, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
