package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.VoteDetail;
import unnamed.VoteOption;
import unnamed.VoteState;

/**
 * A poll view: one row per answer, inflated from getVoteOptionViewId() into getVoteLayout() and
 * tagged with its VoteOption. Tapping a row of an open poll casts the vote and tells the
 * listeners.
 */
public abstract class BaseVoteView extends LinearLayout {
    /** How the shares are shown when the poll is bound (the subclasses switch on the ordinal). */
    public enum BindMode {
        /** The shares are set at once. */
        STATIC,
        /** The shares grow from zero. */
        REVEAL,
        /** The shares grow from their value before the user's own vote. */
        VOTED
    }

    /** Told after the user voted. */
    public interface VoteChangeListener {
        void onVoteChanged(VoteState voteState);
    }

    /** Asked when an answer is tapped; returning false keeps the vote from being cast. */
    public interface VoteItemClickListener {
        boolean onVoteItemClicked(@NonNull VoteOption option);
    }

    @Nullable
    public VoteDetail vote;
    @Nullable
    public VoteChangeListener voteChangeListener;
    @Nullable
    public VoteItemClickListener voteItemClickListener;

    public BaseVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public abstract ViewGroup getVoteLayout();

    /** The layout of one answer row. */
    public abstract int getVoteOptionViewId();

    public abstract void bindVote(@NonNull BindMode mode);

    public abstract void bindOption(@Nullable View optionView, @Nullable VoteOption option, @NonNull BindMode mode);

    public final void setOnVoteInfoChangedListener(@Nullable VoteChangeListener listener) {
        voteChangeListener = listener;
    }

    public final void setOnVoteItemClickerListener(@Nullable VoteItemClickListener listener) {
        voteItemClickListener = listener;
    }

    /** Shows a poll: its rows are added to the vote layout (which the caller empties first). */
    public final void setVoteDetail(@NonNull VoteDetail detail) {
        vote = detail;
        ViewGroup layout = getVoteLayout();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VoteOption option : detail.options) {
            View row = inflater.inflate(getVoteOptionViewId(), layout, false);
            row.setTag(option);
            row.setOnClickListener(v -> onOptionClicked(option));
            layout.addView(row);
        }
        bindVote(BindMode.STATIC);
    }

    public final void onOptionClicked(@NonNull VoteOption option) {
        VoteDetail detail = vote;
        if (detail == null || detail.voted) {
            return;
        }
        if (voteItemClickListener != null && !voteItemClickListener.onVoteItemClicked(option)) {
            return;
        }
        detail.vote(option);
        bindVote(BindMode.VOTED);
        if (voteChangeListener != null) {
            voteChangeListener.onVoteChanged(new VoteState(detail, option));
        }
    }
}
