package com.opera.android.news.newsfeed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

import java.util.HashSet;
import java.util.Set;

import unnamed.StartupInterestTagsFragment;
import unnamed.ViewIds;

/**
 * The interest step of the start pages: lists the topics, and its done button (enabled once a tag
 * is picked) follows the picked topics and tells the callback (the start activity) that the step
 * is over.
 */
public final class InterestTagsController {
    @NonNull
    public final InterestTagsAdapter tagsAdapter = new InterestTagsAdapter();
    @Nullable
    public StartupInterestTagsFragment.InterestSelectCallback callback;
    @Nullable
    public final View doneButton;

    public InterestTagsController(@NonNull StartupInterestTagsFragment fragment, @NonNull View root) {
        if (fragment.getActivity() instanceof StartupInterestTagsFragment.InterestSelectCallback) {
            callback = (StartupInterestTagsFragment.InterestSelectCallback) fragment.getActivity();
        }
        RecyclerView list = root.findViewById(ViewIds.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(tagsAdapter);
        doneButton = root.findViewById(ViewIds.done_button);
        if (doneButton != null) {
            doneButton.setEnabled(false);
            doneButton.setOnClickListener(v -> save());
        }
        tagsAdapter.addObserver((start, count, payload) -> {
            if (doneButton != null) {
                doneButton.setEnabled(!tagsAdapter.selectedItems.isEmpty());
            }
        });
        tagsAdapter.load(App.appState().getNewsFeedBackend());
    }

    private void save() {
        Set<PublisherInfo> topics = new HashSet<>();
        for (InterestCatalog.Tag tag : tagsAdapter.selectedItems) {
            topics.add(tag.topic);
        }
        App.appState().getNewsFeedBackend().followPublishers(null, topics, true);
        if (callback != null) {
            callback.onInterestsSaved();
        }
    }
}
