/*
 * Collects the publishers the user selects for pinning in a local set, shows them through a
 * recycler view driven by a PinIntroItem that reports toggles back through setPinned and isPinned,
 * and keeps a button bar showing the selection count. The constructor sets up the recycler and the
 * button only when their views are passed in. setPinned refuses every change until setupRecycler
 * has set recyclerView. A new pin is refused once the backend's pinned publishers plus the local
 * selection reach 30.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.HashSet;

/**
 * Controls the pin list view, replying for populating itself with data, handling user actions on it,
 * and updating button bar data.
 */
public final class PinListController implements PinStateListener {
    /**
     * Kept apart from the backend's pinned list; the limit check adds the sizes of both.
     */
    @NonNull
    public final HashSet<PublisherInfo> pinnedPublishers = new HashSet<>();
    @NonNull
    public final NewsFeedBackend feedRepository;

    public final boolean introduction;

    @NonNull
    public final ClickHandler2 clickListener;

    /**
     * A non-null value also shows that bindButton has already run.
     */
    @Nullable
    public View rootView;
    @Nullable
    public PinIntroItem pinAdapter;
    @Nullable
    public View spinnerView;
    @Nullable
    public ButtonBar actionButton;
    @Nullable
    public StartPageRecyclerView recyclerView;

    public PinListController(boolean introduction, @Nullable Consumer2<Integer> onFinished,
                             @Nullable StartPageRecyclerView recyclerView, @Nullable View buttonContainer) {
        // Taken from the global app state, so the limit check counts pins the backend already
        // holds.
        feedRepository = App.appState().getNewsFeedBackend();
        clickListener = new ClickHandler2(this, 1);
        this.introduction = introduction;

        if (recyclerView != null)
            setupRecycler(recyclerView, createPinItem());
        if (buttonContainer != null && onFinished != null)
            bindButton(buttonContainer, onFinished);

    }

    @Override
    public boolean setPinned(@NonNull PublisherCard card, boolean state) {
        PublisherInfo info = card.publisher;

        if (recyclerView == null) {
            return false;
        }
        // Only a new pin is checked against the limit; unpinning, or pinning a publisher already
        // in the set, goes straight through. Example: 25 backend pins plus 5 local selections give
        // 30, so the next new pin is refused and returns false.
        if (state && !pinnedPublishers.contains(info)) {
            // if try to pin: refuse past 30 pinned publishers in total and show the limit popup
            Context context = recyclerView.getContext();
            int pinnedCount = pinnedPublishers.size();
            int totalCount = feedRepository.getPinnedPublishers().size() + pinnedCount;
            if (totalCount >= 30) {
                // The limit popup (PinListReachLimitationPopup) fills itself in when inflated, so
                // it is queued without an attach listener.
                ItemAdapter sheetQueue = (ItemAdapter) context.getSystemService(SheetHost.SERVICE);
                sheetQueue.enqueue(new DialogBuilder2.DialogConfig(
                        LayoutIds.pin_list_reach_limitation_popup, null, false));
                return false;
            }
        }

        if (state) {
            pinnedPublishers.add(info);
        } else {
            pinnedPublishers.remove(info);
        }
        // Reached only for accepted changes; a refused pin returns earlier without touching the
        // card, the set or the button.
        card.onPinStateChanged(card, state);
        // actionButton stays null until bindButton runs, so the count is refreshed only after a
        // button container is bound.
        if (actionButton != null) {
            actionButton.update(SelectionKind.PIN, pinnedPublishers.size(), StringIds.general_button_next);
        }
        return true;
    }

    @Override
    public boolean isPinned(@NonNull PublisherCard card) {
        return pinnedPublishers.contains(card.publisher);
    }

    @NonNull
    public PinIntroItem createPinItem() {
        if (pinAdapter != null) {
            pinAdapter.release();
        }
        // The introduction flag picks both the card source and the feedback origin, so the two
        // always describe the same screen.
        pinAdapter = new PinIntroItem(
                introduction ? PublisherCard.CardSource.PIN_LIST_INTRODUCTION : PublisherCard.CardSource.PIN_LIST_PREFERENCE,
                introduction ? FeedbackOrigin.PIN_LIST_INTRODUCTION : FeedbackOrigin.PIN_LIST_PREFERENCE,
                this, this.clickListener);
        return pinAdapter;
    }

    /**
     * Installs a vertical linear layout that recycles children on detach, wraps the adapter as
     * both of the first two PagedAdapterHelper arguments, and binds the result through a
     * StartPageBaseAdapter with dividers between rows.
     */
    public void setupRecycler(@NonNull StartPageRecyclerView monitor, @NonNull PinIntroItem adapter) {
        recyclerView = monitor;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(monitor.getContext());
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        PagedAdapterHelper startPageSource =
                new PagedAdapterHelper(adapter, adapter, null, null);
        DefaultLayoutProvider layoutProvider = new DefaultLayoutProvider();
        BinderRegistry binderRegistry =
                new BinderRegistry(layoutProvider, null, null);
        StartPageBaseAdapter startPageAdapter =
                new StartPageBaseAdapter(startPageSource, startPageSource.viewFactory, binderRegistry);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(monitor.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(startPageAdapter);
    }

    public void bindButton(@NonNull View buttonContainer, @NonNull Consumer2<Integer> onFinished) {
        // Binding happens at most once; later calls keep the first container and the first
        // onFinished callback.
        if (rootView != null) {
            return;
        }
        rootView = buttonContainer;
        actionButton = new ButtonBar(rootView);
        actionButton.update(SelectionKind.PIN, pinnedPublishers.size(), StringIds.general_button_next);
        // The introduction and preference screens keep their spinner under different view ids.
        spinnerView = introduction
                ? rootView.findViewById(ViewIds.bottom_save_button_spinner)
                : rootView.findViewById(ViewIds.add_button_spinner);

        if (rootView != null) {
            // Clicks anywhere on the container are throttled before they reach the action listener
            // that receives onFinished.
            rootView.setOnClickListener(ThrottledClickListener.throttle(
                    new ActionClickListener11(5, this, onFinished)));
        }
    }
}
