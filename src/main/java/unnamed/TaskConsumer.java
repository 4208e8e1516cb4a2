package unnamed;

import java.util.List;

public final class TaskConsumer implements DataConsumer {
    public final int mode;
    public final Object target;

    public TaskConsumer(Object object, int i) {
        this.mode = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 0:
                List<FeedbackTracker.FeedbackEvent> list = (List) object;
                FeedbackTracker feedbackTracker = (FeedbackTracker) this.target;
                feedbackTracker.getClass();
                if (list != null) {
                    for (FeedbackTracker.FeedbackEvent feedbackEvent : list) {
                        if (feedbackEvent instanceof FeedbackTracker.ArticleImpressionEvent) {
                            FeedbackTracker.ArticleEvent articleEvent = (FeedbackTracker.ArticleImpressionEvent) feedbackEvent;
                            String str = articleEvent.articleId;
                            String buildTrackingKey = FeedbackTracker.buildTrackingKey(str, articleEvent.origin, articleEvent.category);
                            if (feedbackTracker.pendingReportKeys.remove(buildTrackingKey)) {
                                feedbackTracker.removeKey(buildTrackingKey, true);
                            } else {
                                feedbackTracker.ackKeys.add(str);
                                feedbackTracker.articleCache.setState(str, true);
                            }
                        } else {
                            if (feedbackEvent instanceof FeedbackTracker.ArticleCardEventA) {
                                FeedbackTracker.ArticleCardEvent cardEvent = (FeedbackTracker.ArticleCardEventA) feedbackEvent;
                                String cardKey = cardEvent.articleId + "|" + cardEvent.section + "|" + cardEvent.label;
                                feedbackTracker.articleCache.entries.remove(cardKey);
                            } else if (feedbackEvent instanceof FeedbackTracker.CommentSubEventA) {
                                String articleId = ((FeedbackTracker.CommentSubEventA) feedbackEvent).articleId;
                                if (articleId != null) {
                                    feedbackTracker.articleCache.setState(articleId, true);
                                }
                            }
                        }
                    }
                    feedbackTracker.scheduleFlush();
                }
                break;
            default:
                LocaleState update = (LocaleState) object;
                RefreshTabView refreshTabView = (RefreshTabView) this.target;
                if (update == null) {
                    refreshTabView.getClass();
                    return;
                }
                AuthorizedDomainsConfig region = update.locale;
                if (refreshTabView.languageRegion == null) {
                    refreshTabView.languageRegion = region;
                } else {
                    if (!refreshTabView.languageRegion.equals(region)) {
                        refreshTabView.languageRegion = region;
                        refreshTabView.resetState();
                    }
                }
        }
    }
}
