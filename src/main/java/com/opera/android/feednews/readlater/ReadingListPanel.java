package com.opera.android.feednews.readlater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewIds;

/**
 * The saved news list of the reading list page, and the text shown in its place while nothing is saved.
 */
public class ReadingListPanel extends FrameLayout {
    public RecyclerView list;
    @Nullable
    public View emptyView;
    @NonNull
    private final RecyclerView.AdapterDataObserver emptyWatcher = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showEmpty();
        }
    };

    public ReadingListPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findViewById(ViewIds.reading_list);
        emptyView = findViewById(ViewIds.reading_list_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(@NonNull RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = list.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyWatcher);
        }
        list.setAdapter(adapter);
        adapter.registerAdapterDataObserver(emptyWatcher);
        showEmpty();
    }

    private void showEmpty() {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
