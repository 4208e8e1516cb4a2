package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AdapterSection;
import unnamed.FeedItem2;

/**
 * A carousel of publisher cards: its items, the adapter that tells the list of each insert and removal, and the
 * cards it builds for a set of publishers (PublisherItemReplacer swaps a card for a newly followed publisher's).
 */
public abstract class PublisherCarousel {
    @NonNull
    public final ArrayList<FeedItem2> items = new ArrayList<>();
    @NonNull
    public final AdapterSection.ItemAdapter itemAdapter = new AdapterSection.ItemAdapter();
    /** Set once the carousel is gone; it is changed no more. */
    public boolean destroyed;

    /** The cards for the publishers; followed tells whether they are ones the reader follows. */
    @NonNull
    public abstract ArrayList<FeedItem2> buildItems(@NonNull Set<?> publishers, boolean followed);
}
