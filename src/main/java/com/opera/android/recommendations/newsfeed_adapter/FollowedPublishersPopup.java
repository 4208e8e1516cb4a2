/*
 * Dialog that shows every followed publisher in a grid and closes from its close button or from a
 * DismissEvent posted through EventDispatcher2. onCreateView builds a PublisherBarAdapter and
 * starts its refresh. Only after the list is laid out does it pick the column count and attach the
 * adapter. The dismiss subscriber is registered in onCreateView and unregistered in onDestroyView,
 * so the two calls stay paired for each created view.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import unnamed.BaseDialog;
import unnamed.ContentRef;
import unnamed.DimenIds;
import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.Subscribe;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * A popup page to display followed publishers.
 */
public class FollowedPublishersPopup extends BaseDialog {

    /**
     * Passed into the adapter when the view is created, so it must be set before onCreateView
     * runs; later changes do not reach an existing adapter.
     */
    @Nullable
    public ContentRef adapterListener;

    /**
     * Event that asks the popup to dismiss itself.
     */
    public static final class DismissEvent {
    }

    public final class DismissSubscriber {

        @Subscribe
        public void onDismissRequested(DismissEvent event) {
            dismiss();
        }
    }

    /**
     * The subscriber that dismisses the popup on a {@link DismissEvent}.
     */
    @NonNull
    public final DismissSubscriber dismissSubscriber = new DismissSubscriber();

    /**
     * Width of one grid cell in pixels: the logo size plus the item margin on both sides, e.g. 48
     * + 2 × 8 = 64.
     */
    public static final int publisherItemSize;

    static {
        // Resolved in the static initializer, so App.appContext must be available before this
        // class is first loaded.
        int size = App.appContext.getResources().getDimensionPixelSize(
                DimenIds.for_you_tab_publisher_bar_logo_size);
        // we also need paddings between items
        int padding = App.appContext.getResources().getDimensionPixelSize(
                DimenIds.followed_publishers_item_margin_in_popup);
        publisherItemSize = size + 2 * padding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, StyleIds.OperaDialog);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.followed_publishers_popup, container);
        final RecyclerView allFollowings = root.findViewById(ViewIds.all_followings);
        final PublisherBarAdapter adapter = new PublisherBarAdapter(
                PublisherItem.DisplayType.POPUP,
                FeedbackOrigin.FOLLOWED_PUBLISHERS_POPUP, App.appState().getNewsFeedBackend(),
                true, true, adapterListener);
        // make sure the adapter gets all the followings to display
        adapter.refresh(null);

        // the grid span count depends on the list width, so set it up after layout
        ViewUtils.runAfterLayout(allFollowings, () -> {
            // Integer division drops the remainder, e.g. a 1000 px list with 64 px cells gives 15
            // columns and 40 px left over.
            int spanCount = allFollowings.getWidth() / publisherItemSize;
            allFollowings.setLayoutManager(new GridLayoutManager(allFollowings.getContext(), spanCount));
            allFollowings.setAdapter(new StartPageBaseAdapter(adapter, adapter.getViewHolderFactory(), new BinderRegistry()));
        });

        root.findViewById(ViewIds.close_button).setOnClickListener(
                v -> dismiss());
        EventDispatcher2.register(dismissSubscriber);
        return root;
    }

    @Override
    public final void onDestroyView() {
        EventDispatcher2.unregister(dismissSubscriber);
        super.onDestroyView();
    }
}
