/*
 * Consumer that does one of two jobs, picked by the mode set at construction, casting the target
 * and the received object to match. Mode 0 reconciles a list of feedback events with a
 * FeedbackTracker and then schedules a flush. Any other mode updates a RefreshTabView's stored
 * locale region from a LocaleState and resets the view when the region changes.
 */
package unnamed;

import java.util.List;

public final class TaskConsumer implements DataConsumer {
    public final int mode;
    public final Object target;

    public TaskConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            case 0:
                List<FeedbackTracker.FeedbackEvent> list = (List) object;
                FeedbackTracker feedbackTracker = (FeedbackTracker) this.target;
                feedbackTracker.getClass();
                // A null list does nothing and schedules no flush. Any non-null list, even an
                // empty one, schedules a flush after the loop.
                if (list != null) {
                    for (FeedbackTracker.FeedbackEvent feedbackEvent : list) {
                        if (feedbackEvent instanceof FeedbackTracker.ImpressionEvent) {
                            FeedbackTracker.ArticleEvent articleEvent = (FeedbackTracker.ImpressionEvent) feedbackEvent;
                            String newsEntryId = articleEvent.newsEntryId;
                            String impressionKey = FeedbackTracker.buildImpressionKey(newsEntryId, articleEvent.dedupPrefix, articleEvent.requestId);
                            // If an impression's key was waiting in the removed set, it is taken
                            // out of that set and the key is removed with true. Otherwise the
                            // article id is recorded and its cache state is set to true.
                            if (feedbackTracker.removedImpressionKeys.remove(impressionKey)) {
                                feedbackTracker.removeKey(impressionKey, true);
                            } else {
                                feedbackTracker.ackedImpressionIds.add(newsEntryId);
                                feedbackTracker.articleCache.setState(newsEntryId, true);
                            }
                        } else {
                            if (feedbackEvent instanceof FeedbackTracker.CardImpressionEvent) {
                                FeedbackTracker.CardEvent cardEvent = (FeedbackTracker.CardImpressionEvent) feedbackEvent;
                                // The card key joins news type, request id and card id with a bar:
                                // type news, request 7 and card 3 give news|7|3. That entry is
                                // then removed from the card cache.
                                String cardKey = cardEvent.newsType + "|" + cardEvent.requestId + "|" + cardEvent.cardId;
                                feedbackTracker.articleCache.cards.remove(cardKey);
                            } else if (feedbackEvent instanceof FeedbackTracker.CommentEvent) {
                                String articleId = ((FeedbackTracker.CommentEvent) feedbackEvent).newsEntryId;
                                // Comment events without an article id are skipped, and event
                                // types not tested here are ignored.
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
                // A null update leaves the view untouched.
                if (update == null) {
                    refreshTabView.getClass();
                    return;
                }
                AuthorizedDomainsConfig region = update.locale;
                // The first region is stored without a reset. Later updates reset the view only
                // when the new region differs by equals, so repeating the same region changes
                // nothing.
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
