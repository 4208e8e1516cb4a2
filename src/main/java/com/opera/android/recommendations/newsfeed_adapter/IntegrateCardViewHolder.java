/*
 * Binds an IntegrateCard, which has a title, a description, an action button and a paged list of
 * tags. The constructor wires the tag RecyclerView to an IntegrateTagsLayoutManager and a
 * PagingFlingHelper, and both report page changes to a ViewPagerIndicatorLayout. onBound fills in
 * the texts and shows either the completed thanks state or a live button; the button's throttled
 * click runs the card's callback and then switches to the thanks state. onUnbound detaches the
 * adapter and click listeners and clears card. The title, description, button and container views
 * may be absent from the layout, so each is null-checked before use.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.operatings.ViewPagerIndicatorLayout;
import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.ClickListener;
import unnamed.ColorResources2;
import unnamed.Consumer2;
import unnamed.ContextColors;
import unnamed.DimenUtil;
import unnamed.DrawableResources;
import unnamed.FeedEventListener;
import unnamed.FeedItem2;
import unnamed.IntegrateCard;
import unnamed.MultiListenerAdapter;
import unnamed.ResourceIds3;
import unnamed.StringIds;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUpdateTask;

public final class IntegrateCardViewHolder extends ItemViewHolder
{
    /**
     * Set only when onBound receives an IntegrateCard, and cleared in onUnbound.
     */
    @Nullable
    public IntegrateCard card;
    @Nullable
    public final TextView titleView;
    @Nullable
    public final TextView descriptionView;
    @Nullable
    public final StylingTextView followButton;
    @Nullable
    public final View buttonContainer;
    /**
     * Text color for the thanks state, read once from the view's context.
     */
    public final int greyColor;
    @NonNull
    public final RecyclerView tagsRecycler;
    @NonNull
    public final View closeButton;

    public IntegrateCardViewHolder(@NonNull View view)
    {
        super(view);
        titleView = view.findViewById(ViewIds.title);
        descriptionView = view.findViewById(ViewIds.description);
        followButton = view.findViewById(ViewIds.integrate_follow_more_button);
        buttonContainer = view.findViewById(ViewIds.button_container);
        greyColor = ContextColors.getColor(view.getContext(), ColorResources2.grey870);
        closeButton = view.findViewById(ViewIds.slide_item_close);

        tagsRecycler = view.findViewById(ViewIds.recycler_view);
        registerRecyclerViewForMarkLayoutDirty(tagsRecycler);
        IntegrateTagsLayoutManager layoutManager = new IntegrateTagsLayoutManager(view.getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        // Both spacings use the same 5 dp gap. Each assignment is guarded so a layout is requested
        // only when the value actually changes.
        int padding = (int) DimenUtil.dpToPx(5.0F);
        if (layoutManager.horizontalSpacing != padding)
        {
            layoutManager.horizontalSpacing = padding;
            layoutManager.requestLayout();
        }
        if (layoutManager.verticalSpacing != padding)
        {
            layoutManager.verticalSpacing = padding;
            layoutManager.requestLayout();
        }
        tagsRecycler.setLayoutManager(layoutManager);
        tagsRecycler.setItemAnimator(null);
        // Tag pages are flung through this helper. Its page listener and the layout manager's page
        // listener both feed the indicator set up below.
        PagingFlingHelper pagingFlingHelper = new PagingFlingHelper(tagsRecycler);

        ViewPagerIndicatorLayout indicatorLayout = view.findViewById(ViewIds.integrate_indicator);
        indicatorLayout.setIndicatorWidth((int) DimenUtil.dpToPx(4.0F));
        indicatorLayout.setMargins((int) DimenUtil.dpToPx(5.0F));
        indicatorLayout.setIndicatorBg(DrawableResources.integrate_tags_indicator_bg);
        // The fling helper and the layout manager each report page changes, through their own
        // adapters, to the same indicator.
        pagingFlingHelper.pageListener = new MultiListenerAdapter(indicatorLayout);
        layoutManager.pageChangeListener = new FeedEventListener(indicatorLayout, pagingFlingHelper);
    }

    /**
     * Switches the button to its completed look: transparent backgrounds, a status icon at the
     * start, the thanks text and grey text. Does nothing unless both the button and its container
     * are present.
     */
    public final void showThanksState()
    {
        StylingTextView followButton = this.followButton;
        if (followButton == null)
            return;

        View buttonContainer = this.buttonContainer;
        if (buttonContainer == null)
            return;

        buttonContainer.setBackgroundColor(Color.TRANSPARENT);
        Drawable completeIc = ContextColors.getDrawable(followButton.getContext(), ResourceIds3.glyph_personal_info_input_status_icon);
        followButton.setStartAndEndDrawables(completeIc, null, true);
        followButton.setText(StringIds.personal_info_card_input_status_button_thanks_statement);
        followButton.setTextColor(greyColor);
        followButton.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item)
    {
        super.onBound(item);
        // Other item types get only the base binding, and none of this holder's views are touched.
        if (!(item instanceof IntegrateCard))
            return;
        card = (IntegrateCard) item;

        TextView titleView = this.titleView;
        if (titleView != null)
            titleView.setText(card.getTitle());

        TextView descriptionView = this.descriptionView;
        if (descriptionView != null)
            descriptionView.setText(card.getDescription());

        StylingTextView followButton = this.followButton;
        if (followButton != null)
        {
            View buttonContainer = this.buttonContainer;
            if (buttonContainer != null)
            {
                // Otherwise the icon, text, color and background are reset from the card on every
                // bind, because a recycled holder may still show the thanks state left by an
                // earlier card.
                if (card.isCompleted())
                {
                    showThanksState();
                }
                else
                {
                    followButton.setStartAndEndDrawables(null, null, true);
                    followButton.setText(card.getButtonText());
                    followButton.setTextColor(Color.WHITE);
                    buttonContainer.setBackgroundResource(card.getButtonBackground());
                    buttonContainer.setEnabled(card.isButtonEnabled());
                    // Without a callback the button gets no click listener. onUnbound has already
                    // cleared any earlier one.
                    Consumer2<View> callback = card.getButtonCallback();
                    if (callback != null)
                    {
                        ThrottledClickListener clickListener = new ThrottledClickListener()
                        {
                            @Override
                            public void onThrottledClick(View view)
                            {
                                // The container's enabled flag, set from isButtonEnabled, gates
                                // clicks, and a card that is already completed ignores the click.
                                if (!IntegrateCardViewHolder.this.buttonContainer.isEnabled())
                                    return;
                                if (!card.isCompleted())
                                {
                                    callback.accept(view);
                                    // The thanks state is shown right after the callback, without
                                    // waiting for the card to report completion.
                                    showThanksState();
                                }
                            }
                        };

                        followButton.setOnClickListener(clickListener);
                        buttonContainer.setOnClickListener(clickListener);
                        card.addUpdateTask(new ViewUpdateTask(buttonContainer, 1));
                    }
                }
            }
        }

        // Set on every bind of an IntegrateCard, replacing the listener tied to the previous item.
        closeButton.setOnClickListener(new ClickListener(item, 3));

        RecyclerView.Adapter adapter = card.getAdapter();
        // The adapter changes only when it differs. swapAdapter with true removes and recycles the
        // old views when an adapter is attached; setAdapter is used when none is.
        if (tagsRecycler.getAdapter() != adapter)
        {
            if (tagsRecycler.getAdapter() != null)
                tagsRecycler.swapAdapter(adapter, true);
            else
                tagsRecycler.setAdapter(adapter);
        }
    }

    @Override
    public final void onUnbound()
    {
        // Detaching the adapter here means the next bind always takes the setAdapter path.
        tagsRecycler.setAdapter(null);

        StylingTextView followButton = this.followButton;
        if (followButton != null)
            followButton.setOnClickListener(null);

        View buttonContainer = this.buttonContainer;
        if (buttonContainer != null)
            buttonContainer.setOnClickListener(null);

        card = null;
        super.onUnbound();
    }
}
