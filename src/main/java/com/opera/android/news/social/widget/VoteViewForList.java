/*
 * Vote widget for list cells that shows each option as a row with a progress bar, a vote count and
 * a percentage. The option container and the total-count text are looked up in onFinishInflate.
 * bindVote writes the total and hands each option's row, found through the option used as its tag,
 * to bindOption. bindOption draws every option as unselected while the user has not voted;
 * otherwise it fills in counts, percentages and a progress bar that is either set directly or
 * animated, depending on the bind mode.
 */
package com.opera.android.news.social.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

import unnamed.DimenUtil;
import unnamed.LayoutIds;
import unnamed.ViewUtils;
import unnamed.ViewIds;
import unnamed.VoteOption;
import unnamed.StringIds;
import unnamed.ContextColors;
import unnamed.DrawableResources;
import unnamed.VoteProgressListener;
import unnamed.DrawableUtils;

public class VoteViewForList extends BaseVoteView {
    /**
     * Null until onFinishInflate runs; getVoteLayout returns it as the parent for option rows.
     */
    public LinearLayout optionsLayout;
    public TextView countView;

    public VoteViewForList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @NonNull
    public ViewGroup getVoteLayout() {
        return optionsLayout;
    }

    @Override
    public int getVoteOptionViewId() {
        return LayoutIds.layout_vote_option_for_list;
    }

    @Override
    public final void bindVote(@NonNull BaseVoteView.BindMode mode) {
        // With no vote bound nothing is drawn, and the views keep their old content.
        if (vote == null) {
            return;
        }

        countView.setText(getContext().getString(StringIds.title_detail_vote,
                StringUtils.formatCount(vote.totalCount)));

        for (VoteOption option : vote.options) {
            // Rows are tagged with their VoteOption, so an option without a row yields null and
            // bindOption skips it.
            bindOption(findViewWithTag(option), option, mode);
        }

        // hideCount hides only this total line; per-option counts are still shown after voting.
        countView.setVisibility(vote.hideCount ? GONE : VISIBLE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void bindOption(@Nullable View maybeOptionView,
                                 @Nullable VoteOption option, @NonNull BaseVoteView.BindMode mode) {
        // All three are needed to draw; if any is missing the row is left untouched.
        if (maybeOptionView == null || option == null || vote == null) {
            return;
        }
        View view = maybeOptionView;

        View backgroundView = view.findViewById(ViewIds.background_view);
        ImageView iconView = view.findViewById(ViewIds.icon);
        TextView optionView = view.findViewById(ViewIds.option);
        ProgressBar progressBar = view.findViewById(ViewIds.progress_option);

        View percentContainer = view.findViewById(ViewIds.percent_container);
        TextView optionCountView = view.findViewById(ViewIds.option_count);
        TextView percentView = view.findViewById(ViewIds.percent);

        //unselected
        if (!vote.voted) {
            backgroundView.setBackgroundResource(DrawableResources.bg_vote_option_unselected);
            iconView.setImageDrawable(DrawableUtils.getDrawable(getContext(), DrawableResources.ic_choose_no));
            optionView.setText(option.text);
            optionView.setSelected(false);
            // Before voting the text gets a 12 dp end margin; after voting the margin is set to 0.
            ViewUtils.setEndMargin((int) DimenUtil.dpToPx(12.0F), optionView);

            //clear animation and restore progress
            Object tag = progressBar.getTag();
            // An animation started by an earlier voted bind is kept in the progress bar's tag;
            // cancelling it stops it from pushing the bar back up after the reset to 0.
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
            }
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(
                    ContextColors.getDrawable(getContext(), DrawableResources.vote_detail_progressbar));
            percentContainer.setVisibility(GONE);
        } else {
            backgroundView.setBackgroundResource(option.selected
                    ? DrawableResources.bg_vote_option_selected : DrawableResources.bg_vote_option_unselected);
            iconView.setImageDrawable(DrawableUtils.getDrawable(getContext(),
                    option.selected ? DrawableResources.ic_choose_yes : DrawableResources.ic_choose_no));
            optionView.setText(option.text);
            optionView.setSelected(option.selected);
            ViewUtils.setEndMargin(0, optionView);

            int total = vote.totalCount;
            // Integer share, rounded down: 3 of 8 votes gives 300 / 8 = 37. A zero total gives 0
            // instead of dividing by zero.
            int percent = total == 0 ? 0 : option.count * 100 / total;
            // The cases follow the declaration order of the BindMode constants, so reordering them
            // changes which branch runs; an ordinal outside 0 to 2 leaves the progress as it was.
            switch (mode.ordinal()) {
                case 0:
                    // show the share directly
                    progressBar.setProgress(percent);
                    break;
                case 1:
                    // animate from zero
                    progressBar.setProgress(0);
                    ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", percent);
                    animator.setDuration(300);
                    animator.addListener(new VoteProgressListener(progressBar));
                    // Stored so the unvoted branch of a later bind can cancel it.
                    progressBar.setTag(animator);
                    animator.start();
                    break;
                case 2:
                    // animate from the share without one vote
                    progressBar.setProgress(total == 0 ? 0 : (option.count - 1) * 100 / total);
                    ObjectAnimator animator2 = ObjectAnimator.ofInt(progressBar, "progress", percent);
                    animator2.setDuration(300);
                    animator2.addListener(new VoteProgressListener(progressBar));
                    progressBar.setTag(animator2);
                    animator2.start();
                    break;
            }

            progressBar.setProgressDrawable(ContextColors.getDrawable(getContext(),
                    option.selected ? DrawableResources.vote_detail_progressbar_selected
                            : DrawableResources.vote_detail_progressbar));
            percentContainer.setVisibility(VISIBLE);
            optionCountView.setText(getContext().getString(StringIds.title_vote_count, option.count));
            optionCountView.setSelected(option.selected);
            // TextView marquee runs only while the view is selected or focused, so the setSelected
            // call above turns scrolling on for the chosen option, and the other options are cut
            // with an ellipsis.
            optionCountView.setEllipsize(option.selected ?
                    TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            // Keeps the text on one line so it is truncated or scrolled instead of wrapping.
            optionCountView.setHorizontallyScrolling(true);
            percentView.setText("(" + percent + "%)");
            percentView.setSelected(option.selected);
            percentView.setEllipsize(option.selected ?
                    TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            percentView.setHorizontallyScrolling(true);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Looked up here because the children do not exist yet when the constructor runs.
        optionsLayout = findViewById(ViewIds.vote_options);
        countView = findViewById(ViewIds.vote_count);
    }
}
