/*
 * Moves the feed so a nearby big card's negative-feedback button sits just above the bottom of the
 * list, then asks for a feedback tip fragment anchored to that button. The task works from the
 * list and adapter position that BigCardViewHolder stored when "no" was clicked. run first waits
 * for any running item animations. tryShowFeedbackTip then either shows the tip at once, or starts
 * a smooth scroll and shows the tip when the scroll goes idle. The stored list reference is
 * cleared only once the work is complete or has been abandoned.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import unnamed.AnimationIds;
import com.opera.android.BaseFragment;
import unnamed.DimenIds;
import unnamed.DimenUtil;
import unnamed.NewsFeedScrollListener;
import unnamed.ScrollRunnable;
import unnamed.ThreadUtils;
import unnamed.FeedbackTipController;
import unnamed.ViewIds;

/*
 * Scrolls the feed so that the negative feedback button of a nearby big card is visible,
 * then shows the feedback tip anchored to that button.
 */
public final class FeedbackScrollTask implements Runnable {

    public final BigCardViewHolder holder;

    public FeedbackScrollTask(BigCardViewHolder holder) {
        this.holder = holder;
    }

    // Returns false while a scroll is still pending, true when the task is done.
    public final boolean tryShowFeedbackTip() {
        final BigCardViewHolder holder = this.holder;

        // is recyclerview still shown ?
        if (holder.recyclerView == null || !holder.recyclerView.isAttachedToWindow() || !holder.recyclerView.isShown()) {
            return true;
        }

        if (!DimenUtil.isPortrait()) {
            return true;
        }

        ArrayList<BigCardViewHolder> eligibleViewHolders = new ArrayList<>();

        float minVisibleRatio;
        if (holder.recyclerView != null && holder.recyclerView.getLayoutManager() != null && holder.feedbackPosition != RecyclerView.NO_POSITION) {

            // Only children attached to the layout manager are examined, so off-screen items are
            // never candidates.
            for (int i = 0, count = holder.recyclerView.getLayoutManager().getChildCount(); i < count; ++i) {

                View view = holder.recyclerView.getLayoutManager().getChildAt(i);
                if (view == null) {
                    continue;
                }

                RecyclerView.ViewHolder holderView = holder.recyclerView.getChildViewHolder(view);
                // Candidates lie within two adapter positions of the recorded one, have one of the
                // two big-card view types and are BigCardViewHolder instances. For a recorded
                // position of 7, positions 5 through 9 qualify.
                if (holderView != null && Math.abs(holderView.getBindingAdapterPosition() - holder.feedbackPosition) <= 2 && (holderView.getItemViewType() == PinnedArticleCard.CARD_TYPE || holderView.getItemViewType() == BigCardViewHolder2.VIEW_TYPE) && holderView instanceof BigCardViewHolder) {


                    if (eligibleViewHolders.isEmpty()) {
                        // The first candidate needs more than 10% of its width and height visible;
                        // every later one needs more than 80%. A 1000 px tall card with 500 px
                        // visible passes as the first candidate, but would be skipped as a later
                        // one.
                        minVisibleRatio = 0.1f;
                    } else {
                        minVisibleRatio = 0.8f;
                    }


                    Rect visibleRect = holder.visibleRect;
                    if (!view.getLocalVisibleRect(visibleRect) || view.getWidth() == 0 || (float) visibleRect.width() * 1.0f / (float) view.getWidth() <= minVisibleRatio) {
                        continue;
                    }

                    if (view.getHeight() == 0 || (float) visibleRect.height() * 1.0f / (float) view.getHeight() <= minVisibleRatio) {
                        continue;
                    }

                    BigCardViewHolder bigCardViewHolder = (BigCardViewHolder) holderView;
                    eligibleViewHolders.add(bigCardViewHolder);

                }
            }
        }

        if (eligibleViewHolders.isEmpty()) {
            return true;
        }

        RecyclerView.LayoutManager layoutManager = holder.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return true;
        }

        if (!((LinearLayoutManager) layoutManager).canScrollVertically()) {
            return true;
        }

        // Takes the last candidate in child order.
        final BigCardViewHolder bigCardViewHolder = kotlin.collections.CollectionsKt.lastOrNull(eligibleViewHolders);
        if (bigCardViewHolder == null) {
            return true;
        }

        // The tip is attempted only while the card is attached, its page is selected, and it is
        // either visible or already laid out; otherwise the task ends with no tip.
        if (bigCardViewHolder.attached && bigCardViewHolder.attachedAndPageSelected && (bigCardViewHolder.isVisibleRegardlessLayoutState() || bigCardViewHolder.itemView.isLaidOut())) {
            final View negativeFeedbackView = bigCardViewHolder.itemView.findViewById(ViewIds.neg_feedback);
            if (negativeFeedbackView == null) {
                return true;
            }

            int[] recyclerviewPositionCoords = new int[2];
            holder.recyclerView.getLocationInWindow(recyclerviewPositionCoords);

            int[] feedbackViewPositionCoords = new int[2];
            negativeFeedbackView.getLocationInWindow(feedbackViewPositionCoords);

            // distance the feed has to move so the feedback button sits above the tip's bottom margin
            int y = holder.recyclerView.getHeight() - negativeFeedbackView.getHeight() - bigCardViewHolder.itemView.getResources().getDimensionPixelSize(DimenIds.feedback_tip_view_bottom_margin) - (feedbackViewPositionCoords[1] - recyclerviewPositionCoords[1]);

            if (y != 0) {
                holder.recyclerView.smoothScrollBy(0, -y);
                holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Scrolling and settling states are ignored; only the idle state shows the
                        // tip.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            return;
                        }
                        RecyclerView currentRecyclerView = FeedbackScrollTask.this.holder.recyclerView;
                        if (currentRecyclerView == null) {
                            return;
                        }

                        // The tip is shown only if the card is still in the same list, so a holder
                        // rebound elsewhere during the scroll does not get a tip.
                        if (currentRecyclerView.equals(bigCardViewHolder.parentRecyclerView)) {
                            BaseFragment.FragmentTransaction tipFragment = BaseFragment.FragmentTransaction.create(new FeedbackTipController(negativeFeedbackView), false);
                            EventDispatcher2.post(new ShowRequest(tipFragment, ShowRequest.Mode.Add, 0,
                                    AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
                        }
                        // A ScrollRunnable built from this scroll listener and the value 7 is
                        // posted to the main thread after every idle callback, whether or not the
                        // tip was shown.
                        ThreadUtils.postToMainThread(new ScrollRunnable(this, 7));
                    }
                });
                // "false" tells run that the scroll is still pending, so the stored list reference
                // stays set for the idle callback to read.
                return false;
            }

            // No scroll is needed when y is exactly zero, so the tip is requested right away.
            BaseFragment.FragmentTransaction tipFragment = BaseFragment.FragmentTransaction.create(new FeedbackTipController(negativeFeedbackView), false);
            EventDispatcher2.post(new ShowRequest(tipFragment, ShowRequest.Mode.Add, 0,
                    AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
        }

        return true;
    }

    @Override
    public final void run() {
        // A null list means the task has already finished or "no" was never clicked.
        if (this.holder.recyclerView == null) {
            return;
        }

        if (this.holder.recyclerView.getItemAnimator() == null) {
            if (tryShowFeedbackTip()) {
                // The reference is cleared only when the task is done, so a later run does
                // nothing.
                this.holder.recyclerView = null;
            }
        } else {
            // wait until the running item animations are finished
            RecyclerView.ItemAnimator itemAnimator = this.holder.recyclerView.getItemAnimator();
            NewsFeedScrollListener listener = new NewsFeedScrollListener(this);
            // ItemAnimator.isRunning notifies the given listener once the current item animations
            // finish, or right away if none are running.
            itemAnimator.isRunning(listener);
        }
    }
}
