package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.LayoutIds;

/** The kinds of list a publisher page's channel shows (PublisherDetailFragment.createFeedSource). */
public final class ItemKinds {
    public enum Kind {
        /** The publisher's matches. */
        Match(LayoutIds.slide_cluster_article_list_empty);

        /** The row shown once the list loaded nothing. */
        public final int emptyLayout;

        Kind(int emptyLayout) {
            this.emptyLayout = emptyLayout;
        }
    }

    private ItemKinds() {
    }
}
