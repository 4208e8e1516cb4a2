package com.opera.android.news.newsfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.BaseFragment;

import java.util.HashSet;
import java.util.Set;

import unnamed.ClickDispatcher7;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * The interest tags page: lists the topics, and its save buttons (ClickDispatcher7 kind 4 at the top,
 * TypedClickListener kind 2 at the bottom) follow the picked ones. Saving is enabled once a tag is picked; the button is activated at five picks, and
 * before that a click hints how many more to pick.
 */
public class NewsfeedFragment extends BaseFragment {
    /** What started a save. */
    public enum SaveTrigger {
        TOP_SAVE_BUTTON,
        BOTTOM_SAVE_BUTTON
    }

    /** How the page was opened: as the interest tags page, or from the pin introduction. */
    public enum Mode {
        INTEREST_TAGS,
        PIN_INSTRUCTION
    }

    /** The picks that activate the save button. */
    public static final int MIN_SELECTED = 5;

    @NonNull
    public final InterestTagsAdapter tagsAdapter = new InterestTagsAdapter();
    public View saveButton;
    public boolean saveEnabled;
    public boolean hintShown;
    @NonNull
    public Mode mode = Mode.INTEREST_TAGS;

    @NonNull
    public static NewsFeedBackend feedManager() {
        return App.appState().getNewsFeedBackend();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.startup_interest_tags_fragment, container, false);
        root.findViewById(ViewIds.skip_button).setVisibility(View.GONE);
        RecyclerView list = root.findViewById(ViewIds.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(tagsAdapter);
        saveButton = root.findViewById(ViewIds.done_button);
        saveButton.setOnClickListener(new ClickDispatcher7(this, 4));
        tagsAdapter.addObserver((start, count, payload) -> updateSaveButton());
        updateSaveButton();
        tagsAdapter.load(feedManager());
        return root;
    }

    public final int selectedCount() {
        return tagsAdapter.selectedItems.size();
    }

    /** Hints show only on the page in front. */
    public final boolean isHintAllowed() {
        return isResumed();
    }

    private void updateSaveButton() {
        int selected = selectedCount();
        saveEnabled = selected > 0;
        saveButton.setActivated(selected >= MIN_SELECTED);
    }

    /** Follows the picked topics and closes the page. */
    public final void save(@NonNull SaveTrigger trigger) {
        Set<PublisherInfo> topics = new HashSet<>();
        for (InterestCatalog.Tag tag : tagsAdapter.selectedItems) {
            topics.add(tag.topic);
        }
        feedManager().followPublishers(null, topics, true);
        dismiss();
    }
}
