package com.opera.android.recommendations.newsfeed_adapter;

/**
 * Marks a news card item that keeps the feedback origin it came with: a carousel holder gives it
 * no fallback origin (FixedSizeCardViewHolder).
 */
public interface SpecialNewsCardItem {
}
