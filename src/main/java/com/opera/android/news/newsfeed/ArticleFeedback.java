package com.opera.android.news.newsfeed;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/**
 * The feedback card of an article the reader asked to drop: a tap on its button asks to remove
 * the article, and a tap while it awaits confirmation confirms it (DelegatingClickListener kind 1
 * posts the action).
 */
public final class ArticleFeedback {

    public enum Action {
        CONFIRM,
        REMOVE
    }

    /** The card's item: the article the feedback is about. */
    public static final class FeedbackItem extends FeedItem2 {
        public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final NewsArticle article;

        public FeedbackItem(@NonNull NewsArticle article) {
            this.article = article;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    /** The card's holder; it awaits confirmation once the reader asked to remove. */
    public static final class ItemViewHolder extends com.opera.android.startpage.framework.ItemViewHolder {
        public boolean awaitingConfirmation;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** The action the reader took on a feedback card. */
    public static final class FeedbackActionEvent {
        @NonNull
        public final FeedbackItem item;
        @NonNull
        public final Action action;

        public FeedbackActionEvent(@NonNull FeedbackItem item, @NonNull Action action) {
            this.item = item;
            this.action = action;
        }
    }
}
