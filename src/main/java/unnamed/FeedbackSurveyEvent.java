package unnamed;

import androidx.annotation.Nullable;

/** Asks the feed to show the news feedback survey, for the article just read (null when none). */
public final class FeedbackSurveyEvent {
	@Nullable
	public final String newsId;

	public FeedbackSurveyEvent(@Nullable String newsId) {
		this.newsId = newsId;
	}
}
